/*
 * Static helpers for the JSON cache: they load a file into a JSONObject, copy a JSONArray into a
 * mutable list, and build new arrays with one element removed, inserted or replaced. The array
 * helpers leave their input unchanged; each copies it through toList and returns a fresh
 * JSONArray.
 */
package com.jaldara.lib.datainterface.cache.json;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	private static final String TAG = "Json".intern();
    /**
     * A missing or empty file yields an empty object from "{}". Content is decoded with the
     * platform default charset and logged at debug level, and null is returned when it is not a
     * valid JSON object.
     */
    public static JSONObject file2Json(String jsonPath)
    {
        JSONObject obj = null;
        
        File jsonFile = new File(jsonPath);
        String jsonStr = "{}";
        if(jsonFile.exists()){
        	int length = (int) jsonFile.length();
        	byte[] bytes = new byte[length];
        	try {
				FileInputStream in = new FileInputStream(jsonFile);
				try {
					in.read(bytes, 0, length);
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}  
        	String contents = new String(bytes);
        	jsonStr = contents;
        	if(jsonStr == null || jsonStr.length() == 0){
        		jsonStr = "{}";
        	}
        }
        	
        try
        {
        	 Log.d(TAG, "cache:"+jsonStr);
            obj = new JSONObject(jsonStr);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        
        return obj;
    }
    
    public static List<Object> toList(JSONArray jarray)
        {
            List<Object> items = null;
            
            if(jarray == null)
                {
                    // A null array maps to null, so remove, add and replace throw a
                    // NullPointerException when given one.
                    items = null;
                }
            else
                {
                    items = new ArrayList<Object>();
                    
                    for(int i = 0;i < jarray.length();i++)
                        {
                            try
                                {
                                    // An element whose read throws is skipped, so the list can be
                                    // shorter than the array.
                                    items.add(jarray.get(i));
                                }
                            catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                        }
                    
                }
            
            return items;
        }
    
    public static JSONArray remove(JSONArray jarray,int index)
        {
            List<Object> items = toList(jarray);
            
            items.remove(index);
            
            return new JSONArray(items);
        }
    
    public static JSONArray add(JSONArray jarray,int index,Object object)
        {
            List<Object> items = toList(jarray);
            
            items.add(index,object);
            
            return new JSONArray(items);
        }
    
    /**
     * Example: [x, y, z] with index 1 and w gives [x, w, z]; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public static JSONArray replace(JSONArray jarray,int index,Object object)
        {
            List<Object> items = toList(jarray);
            
            items.remove(index);
            items.add(index,object);
            
            return new JSONArray(items);
        }
    
	/**
	 * True only for text that parses as a JSON object, so an array literal such as "[1]" gives
	 * false.
	 */
	public static boolean isJson(String json)
		{
			boolean result = false; 
			try
				{
					new JSONObject(json);
					result = true;
				}
			catch (JSONException e)
				{
				}
			return result;
		}
}
