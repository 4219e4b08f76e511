/*
 * Tracks which highlighted menu sections the user has opened and shows or hides a red_point badge
 * to match. Visited names are stored in SharedPreferences as a JSON array under mVisitedKey and
 * loaded into mData at construction. They are cleared whenever the stored version differs from
 * VERSION_NUM. A section counts as unvisited only if it is listed in mNewSession and absent from
 * mData. saveVisited records such a section, tells both listeners and hides the parent's badge
 * once none remain.
 */
package com.ralvolin.finance.util;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class NewUpdatedHelper {
    private static final String TAG = "NewUpdatedHelper";
    private final int VERSION_NUM = 2;

    private final String mVersionKey = "PREF_VISITED_VERSION_KEY";
    private final String mVisitedKey = "PREF_VISITED_KEY";

    private List<String> mData;

    private boolean isAllVisited;
    private final List<String> mNewSession = new ArrayList<>();

    private SharedPreferences mSettings;

    public static NewUpdatedHelper getInstance() {
        return ourInstance;
    }

    /**
     * Runs during class initialization through the static ourInstance field, so PreferenceHelper
     * must be usable whenever NewUpdatedHelper is first touched. checkVersion must precede init so
     * that init loads any reset list.
     */
    private NewUpdatedHelper() {
        mSettings = PreferenceHelper.getInstance();
        checkVersion();
        init();
    }

    /**
     * Only turns a GONE badge VISIBLE; an INVISIBLE one is left alone.
     */
    public void setSlideMenuBtn(ViewGroup parentView){
        if(!isAllVisited()){
            ImageView target = (ImageView) parentView.findViewById(R.id.red_point);
            if(target != null && target.getVisibility() == View.GONE){
                target.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The cached flag is recomputed only while false and stays true once set; an empty mNewSession
     * makes it true at once.
     */
    private boolean isAllVisited(){

        if(!isAllVisited){
            isAllVisited = true;
            if(mNewSession.size() > 0 ){
                for (String section: mNewSession) {
                    if(!mData.contains(section)){
                        isAllVisited = false;
                    }
                }
            }
        }
        return isAllVisited;
    }

    private static NewUpdatedHelper ourInstance = new NewUpdatedHelper();

    private SlideMenuSaveListener mSlideMenuSaveListener;
    private BottomMenuSaveListener mBottomMenuSaveListener;

    public void setSlideMenuSaveListener(SlideMenuSaveListener mSlideMenuSaveListener) {
        this.mSlideMenuSaveListener = mSlideMenuSaveListener;
    }
    public void setBottomMenuSaveListener(BottomMenuSaveListener mBottomMenuSaveListener) {
        this.mBottomMenuSaveListener = mBottomMenuSaveListener;
    }

    /**
     * Returns true only when the section was newly recorded and the commit succeeded. Listeners
     * are called only after a successful commit, and the badge in parentView is hidden once no
     * listed section is unvisited.
     */
    public boolean saveVisited(String section, ViewGroup parentView) {
        boolean result = false;

        if(isAllVisited){
            return false;
        }

        if(!isVisited(section)){
            mData.add(section);

            SharedPreferences.Editor editor = mSettings.edit();
            editor.putString(mVisitedKey, mData.toString());
            result = editor.commit();

            if(result){
                if(mSlideMenuSaveListener != null){
                    mSlideMenuSaveListener.onSave(section);
                }
                if(mBottomMenuSaveListener != null){
                    mBottomMenuSaveListener.onSave(section);
                }
            }

            if(isAllVisited()) {
                ImageView target = (ImageView) parentView.findViewById(R.id.red_point);
                if(target != null && target.getVisibility() == View.VISIBLE){
                    target.setVisibility(View.GONE);
                }
            }

        }


        return result;
    }

    /**
     * Only a section that is listed in mNewSession and not yet in mData returns false; every
     * earlier check short-circuits to true.
     */
    private boolean isVisited(String sectionName) {

        if(isAllVisited){
            return true;
        }

        if(mNewSession.size() == 0 ){
            return true;
        }

        if(!mNewSession.contains(sectionName)){
            return true;
        }

        if(mData.size() > 0 && mData.contains(sectionName)){
            return true;
        }

        return false;
    }


    public void showPoint(String section, View target){

        if(!isVisited(section)){

            ImageView point = (ImageView) target.findViewById(R.id.red_point);
            if(point != null && point.getVisibility() == View.GONE){
                point.setVisibility(View.VISIBLE);
            }

        }

    }

    public void  hidePoint(String section, View target){
        if(isVisited(section)){

            ImageView point = (ImageView) target.findViewById(R.id.red_point);
            if(point != null && point.getVisibility() == View.VISIBLE){
                point.setVisibility(View.GONE);
            }

        }

    }

    /**
     * The stored version defaults to 1, so a first run or any other stored value writes an empty
     * list and version 2 before init reads them.
     */
    private void checkVersion(){
        int version = mSettings.getInt(mVersionKey, 1);
        if(version!= VERSION_NUM){

            //It should update Version and Session number first
            SharedPreferences.Editor editor = mSettings.edit();
            editor.putString(mVisitedKey, "[]");
            editor.putInt(mVersionKey, VERSION_NUM);
            editor.commit();
        }

    }

    /**
     * An unparsable stored string gives an empty mData through fromJsonString. With a non-empty
     * mNewSession, that leaves isAllVisited false.
     */
    private void init(){
        mData = fromJsonString(mSettings.getString(mVisitedKey,"[]"));

        if(mNewSession.size() <= 0 ){
            isAllVisited = true;
        }else if(mData != null && mData.size() > 0){
            isAllVisited = true;
            for (String section: mNewSession) {
                if(!mData.contains(section)){
                    isAllVisited = false;
                }
            }
        }else{
            isAllVisited = false;
        }
    }

    private List<String> fromJsonString(String strJson) {
        List<String> result = new ArrayList<>();

        try {
            JSONArray array = new JSONArray(strJson);
            for(int i=0; i<array.length(); i++) {
                result.add(array.getString(i));
            }
        }catch(Exception ex){
            Log.e(TAG,"fromJsonString:" + ex.getMessage());
        }

        return result;
    }

    public interface SlideMenuSaveListener {
        void onSave(String section);
    }

    public interface BottomMenuSaveListener {
        void onSave(String section);
    }
}
