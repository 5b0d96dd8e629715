/*
 * Gson target for a response's "catalog" object, left null when that key is absent.
 */
package com.dordefen.quickpass.webservice;

import com.dordefen.quickpass.model.Brochure;
import com.google.gson.annotations.SerializedName;

public class Catalog {
    @SerializedName("catalog")
    public Brochure.BrochuresBean catalog;
}
