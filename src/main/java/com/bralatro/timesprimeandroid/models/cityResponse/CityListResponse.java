/*
 * Response holding two city lists, prime cities and all cities, on top of the fields of
 * MiddleWareGenericResponse. It has getters only, and toString writes everything, including the
 * inherited fields, as Gson JSON.
 */
package com.bralatro.timesprimeandroid.models.cityResponse;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.bralatro.timesprimeandroid.data.model.City;
import com.bralatro.timesprimeandroid.models.MiddleWareGenericResponse;

import java.util.ArrayList;

public class CityListResponse extends MiddleWareGenericResponse {
    private ArrayList<City> primeCities;
    private ArrayList<City> cities;

    public ArrayList<City> getCities() {
        return cities;
    }

    public ArrayList<City> getPrimeCities() {
        return primeCities;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
