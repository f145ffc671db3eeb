/*
 * Loads a region tree from a JSON array file and flattens it into lists. loadAreas reads the whole
 * file, then parseArray turns each top-level element into AreaData and adds it to both the
 * caller's list and the shared areas cache. parseChildren walks nested children recursively, tags
 * each child with its parent's code, and collects one group per child list into groups.
 * getCachedAreas and getAreaGroups expose this shared state, so groups is filled only after a
 * load. The remaining Repository methods do nothing or return null.
 */
package com.ellevex.data.core.repository;

import com.google.gson.Gson;

import com.ellevex.data.core.Repository;
import com.ellevex.data.entity.AreaData;
import com.ellevex.data.entity.AreaEntity;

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

public class AreaRepository implements Repository<AreaData> {
    private String fileName;
    /**
     * Holds one list per parsed children list; a top-level entry without children gets a group
     * holding a single empty AreaData placeholder.
     */
    ArrayList<ArrayList<AreaData>> groups = new ArrayList<ArrayList<AreaData>>();
    ArrayList<AreaData> areas;
    ArrayList<AreaData> childList;

    /**
     * Reloads the file on every call instead of using the cache.
     */
    public List<AreaData> getAreas() {
        return loadAreas();
    }

    public AreaRepository(String fileName) {
        this.fileName = fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public AreaData find(AreaData example) {

        return null;
    }

    @Override
    public List<AreaData> findAll(AreaData example) {
        return null;
    }

    @Override
    public void insert(AreaData data) {

    }

    @Override
    public void delete(AreaData data) {

    }

    @Override
    public void update(AreaData data) {

    }


    public ArrayList<AreaData> loadAreas() {
        // Created here because parseArray clears and fills areas, which must not be null.
        if (areas == null) {
            areas = new ArrayList<>();
        }
        InputStream mInputStream;
        BufferedReader reader = null;
        ArrayList<AreaData> areaData = new ArrayList<>();
        try {
            mInputStream = new FileInputStream(new File(fileName));
            reader = new BufferedReader(new InputStreamReader(mInputStream));
            String str;
            StringBuilder jsonString = new StringBuilder();
            while ((str = reader.readLine()) != null) {
                jsonString.append(str);
            }
            JSONArray array = (JSONArray) new JSONTokener(jsonString.toString()).nextValue();
            parseArray(array, areaData);
            // On a missing file, bad JSON or a read error, an empty list is returned below
            // instead.
            return areaData;
        } catch (FileNotFoundException e) {
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return areaData;
    }

    public ArrayList<AreaData> getCachedAreas() {
        // A failed or empty load leaves areas empty, so the next call tries the file again.
        if (areas == null || areas.isEmpty()) {
            loadAreas();
        }
        return areas;
    }

    public ArrayList<ArrayList<AreaData>> getAreaGroups() {
        return groups;
    }

    protected void parseArray(JSONArray array, ArrayList<AreaData> data) {
        try {
            areas.clear();
            groups.clear();
            for (int i = 0; i < array.length(); i++) {
                Object object = array.get(i);
                com.ellevex.data.entity.AreaEntity entity = new Gson().fromJson(object.toString(), AreaEntity.class);
                // Children are appended to data before their parent, and a nested list's group is
                // added before the group of the list that encloses it.
                if (entity.children != null) {
                    parseChildren(entity.children, entity.code, data);
                } else {
                    ArrayList<AreaData> empties = new ArrayList<>();
                    empties.add(new AreaData());
                    groups.add(empties);
                }
                // A third argument of -1 marks a top-level entry; children get their parent's code
                // in that position.
                AreaData areaData = new AreaData(entity.name, entity.code, -1);
                data.add(areaData);
                areas.add(areaData);
            }
        } catch (Exception e) {
            // A bad element ends the loop, and the entries parsed before it are kept.
            e.printStackTrace();
        }
    }

    private void parseChildren(List<AreaEntity> children, int id, ArrayList<AreaData> areas) {
        ArrayList<AreaData> childList = new ArrayList<>();
        for (AreaEntity areaEntity : children) {
            AreaData areaData = new AreaData(areaEntity.name, areaEntity.code, id);
            areas.add(areaData);
            childList.add(areaData);
            if (areaEntity.children != null) {
                parseChildren(areaEntity.children, areaEntity.code, areas);
            }
        }
        groups.add(childList);
    }
}
