/*
 * Loads the area hierarchy from the "area.json" asset once, in the constructor, and answers
 * province and city lookups from the parsed object. The JSON maps a parent code to an object of
 * child code to name: provinces sit under key "86", and a province's children sit under that
 * province's code. getCitiesList takes an AreaOption from getProvincesList and uses its code as
 * the key for the next level. If reading or parsing fails, areaData stays null, so
 * getProvincesList returns null and getCitiesList returns an empty list.
 */
package com.calratec.hshc.sales.widgets.bottomdialog;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaDataLoader {

    /**
     * Whole parsed file; null when the asset could not be read or parsed, which both getters check
     * before use.
     */
    private JSONObject areaData;
    private Context context;


    public AreaDataLoader(Context context){
        this.context = context;
        String json = readAssetFile("area.json",this.context);
        try {
            areaData = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public List<AreaOption> getProvincesList(){
        if (areaData != null){
            List<AreaOption> list = new ArrayList<>();
            try {
                // Key order from names() decides the order of the returned options and each
                // option's index.
                JSONObject data = areaData.getJSONObject("86");
                int length = data.length();
                JSONArray jsonArray = data.names();
                for (int i=0;i<length;i++){
                    String number =String.valueOf(jsonArray.get(i));
                    // The loop index becomes the option's id, so ids are list positions rather
                    // than area codes.
                    list.add(new AreaOption(i,number, data.getString(number)));
                }
                return list;
            } catch (JSONException e) {
                e.printStackTrace();
                // A missing "86" key or malformed entry gives null here, unlike getCitiesList,
                // which returns an empty list.
                return null;
            }
        }
        return null;
    }

    public List<AreaOption> getCitiesList(AreaOption province){
        List<AreaOption> list = new ArrayList<>();
        if (areaData != null){
            try {
                JSONObject cities = areaData.getJSONObject(province.getCode());
                JSONArray jsonArray = cities.names();
                if (jsonArray.length() >0){
                    String firstName = String.valueOf(cities.get(String.valueOf(jsonArray.get(0))));
                    // When the first child is named 市辖区, cities are read one level deeper: for a
                    // province code P whose first child code is C, the list comes from areaData[C]
                    // rather than areaData[P].
                    if (firstName.equals("市辖区")){
                        JSONArray names = areaData.getJSONObject(province.getCode()).names();
                        String number = String.valueOf(names.get(0));
                        JSONObject cityData = areaData.getJSONObject(number);
                        JSONArray jsonArray1 = cityData.names();
                        for (int i=0;i<cityData.length();i++){
                            String number1 = String.valueOf(jsonArray1.get(i));
                            list.add(new AreaOption(i,number1, cityData.getString(number1)));
                        }
                    } else {
                        // Otherwise the province's direct children are the cities.
                        JSONObject cityData = areaData.getJSONObject(province.getCode());
                        JSONArray jsonArray1 = cityData.names();
                        for (int i=0;i<cityData.length();i++){
                            String number1 = String.valueOf(jsonArray1.get(i));
                            list.add(new AreaOption(i,number1, cityData.getString(number1)));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Empty when data is missing, any lookup throws, or the province has no children; partial
        // results stay in the list if an exception comes mid-loop.
        return list;
    }

    /**
     * Lines are joined without separators, which JSON parsing tolerates; on IOException whatever
     * was read so far is returned, possibly empty, and an empty string makes the constructor's
     * parse fail.
     */
    private String readAssetFile(String fileName, Context context) {
        StringBuilder sb = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }
}
