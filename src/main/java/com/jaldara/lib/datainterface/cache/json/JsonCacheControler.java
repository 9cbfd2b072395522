/*
 * Keeps a JSON cache in memory and mirrored to a single file, where each name maps to a JSONArray
 * of records. The object is read from disk once and held in robjJson: lazily on first use, or
 * eagerly by the path constructor. Every mutating call edits that copy and then rewrites the whole
 * file. Callers pass a JsonCache that acts as both converter and filter: fromJson turns a stored
 * record back into an object, and match decides whether it is the one sought. If the file holds
 * invalid JSON, robjJson stays null and every operation does nothing or returns null or false.
 */
package com.jaldara.lib.datainterface.cache.json;

import android.content.Context;

import com.jaldara.lib.common.utils.CommonUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonCacheControler implements JsonType
{
    
    /**
     * File name appended to the context cache directory when no explicit path was given.
     */
    private static final String cacheJson = "cache.json";
    /**
     * In-memory copy of the whole cache; null until loaded, and still null afterwards if the file
     * could not be parsed.
     */
    private JSONObject robjJson = (org.json.JSONObject) null;
    private String JsonPath = null;
    
    /**
     * Used only by the singleton holder; it leaves the path unset so getJsonPath derives it from a
     * Context on first use.
     */
    private JsonCacheControler()
        {
        }
    
    public static JsonCacheControler getInstance()
        {
            return SingletonHolder.instance;
        }
    
    /**
     * Reads the file at the given path immediately, so a Context is never needed to locate it.
     */
    public JsonCacheControler(String path)
        {
            JsonPath = path;
            robjJson = JsonUtil.file2Json(JsonPath);
        }
    
    /**
     * Memoizes the path: once it is set, the context argument is ignored, so the singleton
     * resolves to the cache directory plus cache.json on its first call and keeps that.
     */
    public String getJsonPath(Context context)
        {
            if(JsonPath != null)
                {
                    return JsonPath;
                }
            else
                {
                    JsonPath = new StringBuilder(String.valueOf(CommonUtil.getCacheDir(context))).append(File.separator).append(JsonCacheControler.cacheJson).toString();
                    return JsonPath;
                }
        }
    
    /**
     * Loads only when robjJson is null; because a failed parse leaves it null, each later call
     * retries reading the file.
     */
    public JSONObject getJson(Context context)
        {
            if(robjJson != null)
                {
                    return robjJson;
                }
            else
                {
                    if(JsonPath == null)
                        {
                            getJsonPath(context);
                        }
                    robjJson = JsonUtil.file2Json(JsonPath);
                    return robjJson;
                }
            
        }
    
    /**
     * Deletes every record under name that value matches, not just the first, and rewrites the
     * file even when the name has no array. Each element must be a JSONObject; any other type
     * throws a ClassCastException at the cast, which is not caught here.
     */
    public void removeCacheObject(Context context,String name,JsonCache value)
        {
            if(robjJson == null)
                {
                    getJson(context);
                }
            
            if(robjJson != null)
                {
                    JSONArray ja = robjJson.optJSONArray(name);
                    if(ja != null)
                        {
                            try
                                {
                                    List<Object> items = JsonUtil.toList(ja);
                                    
                                    Iterator<Object> it = items.iterator();
                                    while (it.hasNext())
                                        {
                                            JSONObject jo = (JSONObject) it.next();
                                            if(value.match(value.fromJson(jo)))
                                                {
                                                    it.remove();
                                                }
                                        }
                                    
                                    // Rebuilding from the filtered list is what changes the stored
                                    // array, since the iterator removed entries from a copy made
                                    // by toList rather than from ja.
                                    ja = new JSONArray(items);
                                    
                                    robjJson.put(name,ja);
                                }
                            catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                        }
                    saveToCacheFile(JsonPath,robjJson.toString());
                }
        }
    
    /**
     * Upserts value under name: every matching record is overwritten in place, and the value is
     * appended at the end only when none matches; a missing name starts a new one-element array.
     */
    public void setCacheObject(Context context,String name,JsonCache value)
        {
            if(robjJson == null)
                {
                    getJson(context);
                }
            
            if(robjJson != null)
                {
                    JSONArray ja = null;
                    ja = robjJson.optJSONArray(name);
                    try
                        {
                            if(ja != null)
                                {
                                    boolean exsit = false;
                                    for(int i = 0;i < ja.length();i++)
                                        {
                                            if(value.match(value.fromJson(ja.getJSONObject(i))))
                                                {
                                                    // ja is the live array inside robjJson, so writing
                                                    // by index changes the cache without another put.
                                                    // Example: with [a, b, a2] where a and a2 both
                                                    // match, slots 0 and 2 both become value.toJson().
                                                    ja.put(i,value.toJson());
                                                    exsit = true;
                                                }
                                        }
                                    
                                    if(!exsit)
                                        {
                                            ja.put(value.toJson());
                                        }
                                    
                                }
                            else
                                {
                                    ja = new JSONArray();
                                    ja.put(value.toJson());
                                    robjJson.put(name,ja);
                                }
                        }
                    catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    saveToCacheFile(JsonPath,robjJson.toString());
                }
        }
    
    /**
     * Returns the converted objects that match, or an empty list if the array has none. Returns
     * null when the name is missing, the cache is unloaded, or any record fails to convert or cast
     * to JsonCache.
     */
    public List<Object> getCacheObjects(Context context,String name,JsonCache value)
        {
            List<Object> list = null;
            if(robjJson == null)
                {
                    getJson(context);
                }
            
            if(robjJson != null)
                {
                    try
                        {
                            JSONArray jlist = robjJson.getJSONArray(name);
                            list = new ArrayList<Object>();
                            for(int i = 0;i < jlist.length();i++)
                                {
                                    JsonCache vo = (JsonCache) value.fromJson(jlist.getJSONObject(i));
                                    if(value.match(vo))
                                        {
                                            list.add(vo);
                                        }
                                }
                        }
                    catch (Exception e)
                        {
                            e.printStackTrace();
                            list = null;
                        }
                }
            
            return list;
        }
    
    /**
     * Stops at the first match; a missing name raises a JSONException from getJSONArray, which is
     * swallowed, so the answer is false.
     */
    public boolean isMatch(Context context,String name,JsonCache value)
        {
            if(robjJson == null)
                {
                    getJson(context);
                }
            
            if(robjJson != null)
                {
                    try
                        {
                            JSONArray jlist = robjJson.getJSONArray(name);
                            for(int i = 0;i < jlist.length();i++)
                                {
                                    JsonCache vo = (JsonCache) value.fromJson(jlist.getJSONObject(i));
                                    if(value.match(vo))
                                        {
                                            return true;
                                        }
                                }
                        }
                    catch (JSONException e)
                        {
                        }
                }
            
            return false;
        }
    
    /**
     * Inserts value at index 0 so the newest entry comes first; with isstep true, earlier matching
     * records are dropped first, so value appears only once.
     */
    public void pushCacheObject(Context context,String name,JsonCache value,boolean isstep)
        {
            if(robjJson == null)
                {
                    getJson(context);
                }
            
            if(robjJson != null)
                {
                    JSONArray ja = null;
                    ja = robjJson.optJSONArray(name);
                    // A missing name is delegated to setCacheObject, which creates the array and
                    // saves; the file is then written once more below.
                    if(ja == null)
                        {
                            setCacheObject(context,name,value);
                        }
                    else
                        {
                            List<Object> items = JsonUtil.toList(ja);
                            
                            if(isstep)
                                {
                                    Iterator<Object> it = items.iterator();
                                    while (it.hasNext())
                                        {
                                            JSONObject jo = (JSONObject) it.next();
                                            if(value.match(value.fromJson(jo)))
                                                {
                                                    it.remove();
                                                }
                                        }
                                }
                            // Example: stored [b, a] where a matches value gives [value, b] with
                            // isstep true, and [value, b, a] with it false; the array has no size
                            // limit.
                            items.add(0,value.toJson());
                            
                            ja = new JSONArray(items);
                            try
                                {
                                    robjJson.put(name,ja);
                                }
                            catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                        }
                    saveToCacheFile(JsonPath,robjJson.toString());
                }
        }
    
    /**
     * Truncates and rewrites the whole file with the string's bytes in the platform default
     * charset; failures are printed, not thrown, so callers cannot tell whether the write
     * succeeded.
     */
    private void saveToCacheFile(String cacheFileName,String json)
        {
            FileOutputStream out = null;
            try
                {
                    out = new FileOutputStream(cacheFileName);
                    out.write(json.getBytes());
                }
            catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                }
            catch (IOException e)
                {
                    e.printStackTrace();
                }
            finally
                {
                    // Flush and close are tried separately, so a failing flush still lets the
                    // stream close.
                    if(out != null)
                        {
                            try
                                {
                                    out.flush();
                                }
                            catch (IOException e)
                                {
                                    e.printStackTrace();
                                }
                            
                            try
                                {
                                    out.close();
                                }
                            catch (IOException e)
                                {
                                    e.printStackTrace();
                                }
                        }
                }
        }
    
    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
     * all callers then share it.
     */
    private static class SingletonHolder
        {
            private static JsonCacheControler instance = new JsonCacheControler();
        }
    
}
