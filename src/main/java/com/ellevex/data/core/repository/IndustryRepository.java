/*
 * Serves industry types read from a JSON array file, loading them lazily on the first findAll and
 * then keeping them in memory. findAll creates the list and calls loadIndustries, which parses
 * each array element with Gson and appends it. Later calls reuse the cached list and return a new
 * list of the same entries. The other Repository methods do nothing or return null.
 */
package com.ellevex.data.core.repository;

import com.google.gson.Gson;

import com.ellevex.data.core.Repository;
import com.ellevex.domain.model.IndustryType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public class IndustryRepository implements Repository<IndustryType> {

    private String fileName;
    private List<IndustryType> industries;

    public IndustryRepository(String fileName) {
        this.fileName = fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public IndustryType find(IndustryType example) {
        return null;
    }

    private void loadIndustries() {

        InputStream mInputStream;
        BufferedReader reader = null;
        try {
            mInputStream = new FileInputStream(new File(fileName));
            reader = new BufferedReader(new InputStreamReader(mInputStream));
            String line;
            StringBuilder jsonString = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                jsonString.append(line);
            }
            JSONArray array = (JSONArray) new JSONTokener(jsonString.toString()).nextValue();
            IndustryType industry;
            // Each element is turned back into JSON text and parsed on its own, with a new Gson
            // instance per element.
            for (int i = 0; i < array.length(); i++) {
                Object object = array.get(i);
                industry = new Gson().fromJson(object.toString(), IndustryType.class);
                industries.add(industry);
            }
        } catch (FileNotFoundException e) {
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the underlying file stream.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public List<IndustryType> findAll(IndustryType example) {
        // An empty cache, for example after the file could not be read, triggers a fresh load on
        // every call.
        if (industries == null || industries.isEmpty()) {
            // Must exist before loadIndustries runs, because that method appends to it.
            industries = new ArrayList<>();
            loadIndustries();
        }
        // A copy, since the pickers drop the first entry of what they get.
        return new ArrayList<>(industries);
    }

    @Override
    public void insert(IndustryType data) {

    }

    @Override
    public void delete(IndustryType data) {

    }

    @Override
    public void update(IndustryType data) {

    }
}
