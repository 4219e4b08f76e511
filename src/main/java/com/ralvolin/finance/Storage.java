/*
 * An in-memory string key-value store owned by the GlobalApp singleton. Its static helpers fetch
 * that instance on every call and convert ints and booleans to and from strings. The contents last
 * only as long as the process and are wiped when the user confirms exit.
 */
package com.ralvolin.finance;

import java.util.HashMap;

public final class Storage {
    private HashMap<String, String> list;

    //Constructor
    public Storage() {
        list = new HashMap<String, String>();
    }




    public static Storage getInstance(){
        return GlobalApp.getInstance().getDataStore();
    }

    public static  String get(String key){
        return getInstance().getData(key);
    }
    public static int get(String key,int defaultVal){
        String data = getInstance().getData(key);
        if (data == null)
            return defaultVal;
        // The default covers only a missing key. A stored value that is not numeric, such as
        // "abc", makes parseInt throw NumberFormatException.
        return Integer.parseInt(data);
    }
    public static String get(String key, String defaultVal){
        String data= getInstance().getData(key);
        if (data == null)
            return defaultVal;
        return data;
    }
    public static boolean get(String key,boolean defaultVal){
        String data = getInstance().getData(key);
        if (data == null)
            return defaultVal;
        // parseBoolean returns true only for "true", in any letter case. Any other stored text,
        // for example "1", gives false.
        return Boolean.parseBoolean(data);
    }
    
    public static void put(String key, String val){
        getInstance().putData(key, val);
    }
    public static void put(String key, boolean val){

        getInstance().putData(key, Boolean.toString(val));
    }
    public static void put(String key, int val){
        getInstance().putData(key, Integer.toString(val));

    }

    public static void clear(){
        getInstance().clearAll();
    }
    
    public String getData(String key){
        // A key stored with a null value also comes back as null, just like an absent key, so the
        // typed getters return their default for it.
        if(list.containsKey(key)){
            return list.get(key);
        }
        return null;
    }
    
    public void putData(String key, String val){
        list.put(key,val);
    }
    
    public void clearAll(){
        list.clear();
    }
}
