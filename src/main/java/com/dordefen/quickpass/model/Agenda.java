/*
 * Holds a list of agenda sessions whose fields are read-only strings: title, speaker name,
 * thumbnial, start and end date, and room.
 */
package com.dordefen.quickpass.model;

import java.util.ArrayList;
import java.util.List;

public class Agenda {
    /**
     * Starts as an empty list, so an Agenda built with new returns an empty list rather than null.
     * getAgenda hands back this same list, so changes made by callers show up here.
     */
    private List<AgendaBean> agenda = new ArrayList<>();

    public List<AgendaBean> getAgenda() {
        return agenda;
    }

    public static class AgendaBean {
        private String title;
        private String speakerName;
        private String thumbnial;
        private String dateStart;
        private String dateEnd;
        private String room;

        public String getTitle() {
            return title;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public String getThumbnial() {
            return thumbnial;
        }

        public String getDateStart() {
            return dateStart;
        }

        public String getDateEnd() {
            return dateEnd;
        }

        public String getRoom() {
            return room;
        }
    }
}
