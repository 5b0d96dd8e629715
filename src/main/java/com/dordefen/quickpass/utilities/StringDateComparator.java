/*
 * Orders strings by the day/month/year date they spell rather than by their text. A pair where
 * either string fails to parse compares as equal.
 */
package com.dordefen.quickpass.utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

class StringDateComparator implements Comparator<String> {

    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    @Override
    public int compare(String lhs, String rhs) {
        try {
            return dateFormat.parse(lhs).compareTo(dateFormat.parse(rhs));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

}
