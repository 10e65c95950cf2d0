/*
 * Refreshes the app's content and decides which blocking dialog, if any, to show. downloadData
 * runs an AsyncTask that, off the UI thread, fetches three gzip-compressed XML feeds in turn
 * (terms, main data, home match odds) and hands each to its parsers. Back on the UI thread, it
 * derives picture sizes from the shared store, then checks for missing data, a failed fetch, or
 * maintenance and version flags. A failure opens a no-data, no-internet or maintenance dialog
 * whose callbacks lead back to downloadData. Success starts a UserAdd task whose result reaches
 * processFinish, which refreshes the current screen's adapter. All inputs and outputs pass through
 * MyApplication keys.
 */
package com.ixlezo.models.download;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;

import com.commericalmeritum.parser.CommercialParser;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserAdd;
import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.UtilResponse;
import com.ixlezo.adapters.LeaguesAdapter;
import com.ixlezo.adapters.ManagersRecycleAdapter;
import com.ixlezo.adapters.livescores.LiveScoresRecyclerAdapter;
import com.ixlezo.adapters.newsadapter.NewsAdapter;
import com.ixlezo.adapters.players.RecyclerAdapter;
import com.ixlezo.adapters.predictions.PicksAdapter;
import com.ixlezo.adapters.tvadapter.TvAdapterRecycleView;
import com.ixlezo.models.application.Constants;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.parsers.MainXmlDataParser;
import com.ixlezo.models.parsers.ParseHomeMatchOdds;
import com.ixlezo.models.parsers.TermsParser;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.models.pojo.HomeScreenNews;
import com.ixlezo.models.pojo.Player;
import com.ixlezo.ui.fragments.NewsFragment;
import com.ixlezo.ui.fragments.TvFragment;
import com.ixlezo.ui.fragments.home_swipe.NewsHomeFragment;
import com.ixlezo.ui.fragments.home_swipe.NewsRecyclerAdapter;
import com.ixlezo.ui.fragments.livescores.LiveScoresFragment;
import com.ixlezo.ui.fragments.playersmanagers.ManagerFragment;
import com.ixlezo.ui.fragments.playersmanagers.PlayersFragment;
import com.ixlezo.ui.fragments.predicitions.PicksFragment;
import com.ixlezo.ui.fragments.standings.LeaguesFragment;
import com.ixlezo.ui.settings.Util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.zip.GZIPInputStream;

public class Redownload implements AsyncResponse, DataDialogResponse, UtilResponse {


    /**
     * Replaced by a new task on every connected call to downloadData.
     */
    private AsyncTask<Void,Void,String> downloadData;

    private StringBuffer returnHomeScreenData;

    private String adduser;

    /**
     * Re-read from guestContext on each downloadData call, and then used by the feed URL, the
     * parser, the dialogs and UserAdd.
     */
    private Context context;

    /**
     * Starts at -1 and keeps its value across passes; it only changes when a news item with
     * pictures is found.
     */
    private int bestNewsPictureWidthForDownload=-1;

    private int bestPlayerPictureWidthForDownload;

    /**
     * Non-null while a no-internet dialog exists. The null check in downloadData keeps a second
     * one from being stacked on top.
     */
    private NoInternetDialog noInternetDialog;

    /**
     * Created once by showMessage and never set back to null, so later failures take the reuse
     * branch in onPostExecute.
     */
    private NoDataDialog noDataDialog;

    /**
     * A fresh instance is built for each pass that hits maintenance or version protection. The
     * previous one is dismissed at the start of onPostExecute.
     */
    private VersionProtectMaintenance versionProtectMaintenance;

    /**
     * Inside the anonymous AsyncTask, this means the task itself, so this field carries the outer
     * Redownload to UserAdd as its delegate; processFinish then receives the result.
     */
    private AsyncResponse asyncResponse=this;

    private int counterData=0;

    public Redownload (){

    }

    public void downloadData(){
      // guestContext must already be in the store, since Util.isNetworkConnected and the dialogs
      // use it.
      context=(Context)MyApplication.getInstance().get("guestContext") ;

      // Cleared at the end of onPostExecute; the offline branch below does not reach that line.
      MyApplication.getInstance().set("redownloadStarted",true);

        // When offline, no fetch is attempted and the no-internet dialog is shown instead.
        if (Util.isNetworkConnected(context)){
            // Runs on THREAD_POOL_EXECUTOR, so it does not wait behind other AsyncTasks on the
            // default serial executor.
            downloadData=new AsyncTask<Void, Void, String>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                        MyApplication.getInstance().set ("redownloadData",false);

                }

                @Override
                protected String doInBackground(Void... params) {

                    try {
                        downloadTerms();
                        downloadMainData();
                        downloadHomeMatchOdds();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception in any fetch or parser ends the whole pass here. For
                        // example, a failed terms download means main data and odds are not
                        // fetched at all.
                        return "Error";
                    }
                    // An empty string means the fetch worked. onPostExecute turns it into "OK" or
                    // leaves it as a non-"OK" value.
                    return "";
                }

                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);

                    // A maintenance dialog from an earlier pass is closed before the flags are
                    // checked again.
                    if (versionProtectMaintenance!=null){
                        versionProtectMaintenance.removeDialog();
                    }

                    // Order matters: this call stores bestPictureIndex, which
                    // setupPlaceholderHeightForNewsPictures reads and casts to int. All three
                    // calls also run after a failed fetch, working on whatever the store holds
                    // from earlier.
                    findTheBestNewsPictureForEveryMobileDevice();
                    setupPlaceholderHeightForNewsPictures();
                    findTheBestPlayerPictureForEveryMobileDevice();


                    // A true result is handled the same way as a failed fetch.
                    boolean dataMissing=Util.chekingData();


                    if (dataMissing||s.equals("Error")) {

                        // The first failure creates the no-data dialog. Later failures reuse it:
                        // the retry animation is cancelled and retrying is reset instead of a
                        // second dialog being opened.
                        if (noDataDialog==null){
                            showMessage();
                            s="Error";
                        }else {
                            if (noDataDialog!=null){
                                if (noDataDialog.retry.getAnimation()!=null){
                                        noDataDialog.retry.getAnimation().cancel();

                                }
                                noDataDialog.retrying=false;
                            }
                        }

                    }else {

                        // the dialog is shown only while maintenance handling is on and the app is in maintenance or outdated
                        if (((AllLinks)MyApplication.getInstance().get("allLinks")).getAppMaintenanceOff()==0&&(((AllLinks)MyApplication.getInstance().get("allLinks")).getAppMaintenance()!=0||((AllLinks)MyApplication.getInstance().get("allLinks")).getAppVersionProtect()!=1)){

                                // Example: with maintenanceOff 0, maintenance 0 and versionProtect
                                // 0, the pass lands here and shows the update prompt; with
                                // versionProtect 1 instead, it goes to "OK". If maintenanceOff is
                                // non-zero, this branch is always skipped.
                                versionProtectMaintenance=new VersionProtectMaintenance();
                                (versionProtectMaintenance).showDialog();
                                s="Error";

                        }else {
                            // Only this branch yields "OK": the data is present, the fetch
                            // succeeded and nothing blocks the app.
                            s="OK";
                        }


                    }

                    if (s.equals("OK")){
                        if (noDataDialog!=null){
                            // The no-data dialog is dismissed but its reference is kept. A later
                            // failure therefore goes through the reuse branch rather than
                            // showMessage.
                            noDataDialog.removeNoDataDialog();
                        }
                        if (noInternetDialog != null) {
                            // The field is set to null so that a future offline call can build a
                            // new no-internet dialog.
                            noInternetDialog.removeNoInternetDialog();
                            noInternetDialog = null;
                        }
                        if (versionProtectMaintenance!=null){
                            versionProtectMaintenance.removeDialog();
                        }

                        Log.i("redownload","passed");
                        UserAdd ua = new UserAdd();
                        ua.delegate = asyncResponse;
                        // Passes the context, the string "10" and the language code. The result
                        // comes back through the delegate to processFinish.
                        ua.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,context, "10", Settings.getLanguage(context));
                        // Nothing in this class sets the flag back to false.
                        MyApplication.getInstance().setNewRedownloadisFinished(true);
                    }

                    // Reset whether the pass succeeded or failed.
                    MyApplication.getInstance().set("redownloadStarted",false);


                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }else {
            if (noInternetDialog == null) {
                // Localized texts are used only when all four appTerms keys are present; otherwise
                // the built-in fallback strings below are used.
                if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noInternet1") != null && ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noInternet2") != null && ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("retryTxt") != null && ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("quitTxt") != null) {
                    noInternetDialog = new NoInternetDialog(context, (Integer) MyApplication.getInstance().get("screenWidth"), (Typeface) MyApplication.getInstance().get("Bariol"), ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noInternet1").getTerm(), ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noInternet2").getTerm(),((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("retryTxt").getTerm(), ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("quitTxt").getTerm());
                    // With this object as delegate, the dialog reports back to checkFinish, which
                    // dismisses it and calls downloadData again.
                    noInternetDialog.delegate=this;
                        noInternetDialog.showNoInternetDialog();
                    } else {
                        noInternetDialog = new NoInternetDialog(context, (Integer) MyApplication.getInstance().get("screenWidth"), (Typeface) MyApplication.getInstance().get("Bariol"), "Você está off-line", "Desculpe, não foi possível conectar a rede de dados ou Wi-Fi. Verifique sua conexão.", "Tente novamente.", "Sair.");
                        noInternetDialog.delegate=this;
                        noInternetDialog.showNoInternetDialog();
                    }
                }

        }



    }

    /**
     * Builds and shows the no-data dialog and keeps it in noDataDialog. Its delegate is this
     * object, so a retry can return through checkData and start another pass.
     */
    private void showMessage(){
        // Built-in texts are used unless appTerms holds noData1, noData2 and retryTxt.
        LinkedHashMap<String,AppTerm> appTerms = (LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms");
        if (appTerms == null || appTerms.get("noData1") == null || appTerms.get("noData2") == null || appTerms.get("retryTxt") == null) {
            noDataDialog=new NoDataDialog((Context)MyApplication.getInstance().get ("guestContext"),(Typeface)MyApplication.getInstance ().get ("Bariol"),(Integer)MyApplication.getInstance ().get ("screenWidth"),"Sem dados disponíveis.","Tente mais tarde.","Tente novamente.");
            noDataDialog.delegate=this;
            noDataDialog.noDataDialog();
        }else {
            noDataDialog=new NoDataDialog((Context)MyApplication.getInstance().get ("guestContext"),(Typeface)MyApplication.getInstance ().get ("Bariol"),(Integer)MyApplication.getInstance ().get ("screenWidth"),((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("noData1").getTerm(),((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("noData2").getTerm(),((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("retryTxt").getTerm());
            noDataDialog.delegate=this;
            noDataDialog.noDataDialog();
        }
    }

    private void downloadTerms () throws Exception {

            // The language code is part of the file name, so each language has its own terms feed.
            URL url = new URL("https://www.esports-content.example/esports/content/terms10_"+ Settings.getLanguage(context)+".gz");


            StringBuffer xml=new StringBuffer("");

            HttpURLConnection conn=(HttpURLConnection)url.openConnection();

            // A read stalled for 10 s or a connect taking over 15 s throws SocketTimeoutException,
            // which fails the whole pass through doInBackground.
            conn.setReadTimeout(10000 /* milliseconds */);
            conn.setConnectTimeout(15000 /* milliseconds */);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("http.agent", "Unknown");

            conn.setDoInput(true);
            try {
                conn.connect();


                InputStream raw=conn.getInputStream();

                BufferedReader r=null;
                String line;
                // The body must be gzip data; GZIPInputStream throws an IOException on anything
                // else, which also ends the pass.
                r = new BufferedReader(new InputStreamReader(new GZIPInputStream(raw)));


                while ((line=r.readLine())!=null){
                    // readLine strips line terminators, so the lines are joined with no separator.
                    xml.append(line);
                }


                raw.close();
                r.close();
            } finally {
                // Runs whether reading succeeded or threw, and the exception still propagates to
                // doInBackground.
                conn.disconnect();
            }


            TermsParser tp=new TermsParser();

            // Parsing starts only after the whole body is buffered and the connection is closed.
            tp.parseXmlFile(xml);

    }

    /**
     * Same fetch-and-unzip steps as downloadTerms, but the URL does not depend on language, and
     * one buffer feeds two parsers.
     */
    private void downloadMainData() throws Exception {

            URL url = new URL("https://esports-content.example/esports/content/main_data_new10.gz");

            StringBuffer xml=new StringBuffer("");

            HttpURLConnection conn=(HttpURLConnection)url.openConnection();

            conn.setReadTimeout(10000 /* milliseconds */);
            conn.setConnectTimeout(15000 /* milliseconds */);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("http.agent", "Unknown");

            conn.setDoInput(true);
            try {
                conn.connect();



                InputStream raw=conn.getInputStream();

                BufferedReader r=null;
                String line;
                r = new BufferedReader(new InputStreamReader(new GZIPInputStream(raw)));


                while ((line=r.readLine())!=null){
                    xml.append(line);
                }

                raw.close();
                r.close();
            } finally {
                conn.disconnect();
            }

            CommercialParser commercialParser=new CommercialParser();
            // Both parsers read the same xml buffer. The banner result is stored under "banners"
            // before MainXmlDataParser runs with the context.
            MyApplication.getInstance().set("banners",commercialParser.parseXml(xml));
            MainXmlDataParser mp=new MainXmlDataParser (context);

            mp.parseXMLFile(xml);

    }

    private void downloadHomeMatchOdds() throws Exception {

            // The file name comes from getHomeMatchTourId of the allLinks entry, so allLinks must
            // already be in the store when this runs on the background thread.
            URL url = new URL("https://www.esports-content.example/esports/content/schedule1/schedule_" + ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId() + ".gz");
            StringBuffer xml = new StringBuffer("");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(10000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("http.agent", "Unknown");
                conn.setDoInput(true);
                try {
                    conn.connect();
                    InputStream in = conn.getInputStream();
                    BufferedReader br = null;
                    String line;
                    br = new BufferedReader(new InputStreamReader(new GZIPInputStream(in)));
                    while ((line = br.readLine()) != null) {
                        xml.append(line);
                    }
                    in.close();
                    br.close();
                } finally {
                    conn.disconnect();
                }
                ParseHomeMatchOdds parseHomeMatchOdds = new ParseHomeMatchOdds();
                parseHomeMatchOdds.parse(xml);
    }


    /**
     * Takes the width Util chooses for the first news item that has pictures and maps it to a
     * position from 0 to 3, stored as bestPictureIndex. Example: a chosen width equal to
     * NEWS_PICTURE_WIDTH_THIRD stores 2. If the width matches none of the four constants, or no
     * item has pictures, bestPictureIndex keeps its previous value.
     */
    private void findTheBestNewsPictureForEveryMobileDevice(){

        if (((ArrayList<HomeScreenNews>)MyApplication.getInstance ().get ("homeScreenArrayList"))!=null){

            for(int i=0;i<((ArrayList<HomeScreenNews>)MyApplication.getInstance ().get ("homeScreenArrayList")).size();i++){

                if (((ArrayList<HomeScreenNews>)MyApplication.getInstance ().get ("homeScreenArrayList")).get(i).getNewsPictures().size()>0){

                    bestNewsPictureWidthForDownload=(Util.findTheBestNewsPictureForEveryMobileDevice(((ArrayList<HomeScreenNews>)MyApplication.getInstance ().get ("homeScreenArrayList")).get(i).getNewsPictures()));
                    // Only the first item that has pictures is considered.
                    break;

                }

            }

            if (bestNewsPictureWidthForDownload==Constants.NEWS_PICTURE_WIDTH_FIRST){

                MyApplication.getInstance().set("bestPictureIndex",0);

            }else if (bestNewsPictureWidthForDownload==Constants.NEWS_PICTURE_WIDTH_SECOND){

                MyApplication.getInstance().set("bestPictureIndex",1);

            }else if (bestNewsPictureWidthForDownload==Constants.NEWS_PICTURE_WIDTH_THIRD){

                MyApplication.getInstance().set("bestPictureIndex",2);

            }else if (bestNewsPictureWidthForDownload==Constants.NEWS_PICTURE_WIDTH_FOURTH){

                MyApplication.getInstance().set("bestPictureIndex",3);

            }

        }

    }

    /**
     * For the first player with pictures, Util picks a width, and the index of the picture with
     * that width is stored as bestPLayerPictureIndex. Both playerArrayList and screenWidth must be
     * in the store before this runs.
     */
    private void findTheBestPlayerPictureForEveryMobileDevice (){

        int phoneWidth=(Integer) MyApplication.getInstance().get ("screenWidth");

        ArrayList<Player> playerArrayList=(ArrayList<Player>)MyApplication.getInstance().get ("playerArrayList");

        for (int i=0;i<playerArrayList.size();i++){

            if (playerArrayList.get(i).getPlayerPictures().size()>0){
                bestPlayerPictureWidthForDownload=Util.findTheBestPlayerPictureForEveryMobileDevice(playerArrayList.get(i).getPlayerPictures());

                    for (int j=0;j<playerArrayList.get(i).getPlayerPictures().size();j++){
                        // If several pictures share the chosen width, later matches overwrite the
                        // stored index. If none match, the key is left unchanged.
                        if (bestPlayerPictureWidthForDownload==playerArrayList.get(i).getPlayerPictures().get(j).getPicWidth()){
                            MyApplication.getInstance().set("bestPLayerPictureIndex",playerArrayList.get(i).getPlayerPictures().indexOf(playerArrayList.get(i).getPlayerPictures().get(j)));
                        }
                    }

                // Stops after the first player that has pictures, whether or not a width matched.
                break;
            }

        }

    }

    /**
     * Sets placeholderHeightForNewsPictures to screenWidth scaled by the height-to-width ratio of
     * the bestPictureIndex picture in the first news item with pictures. Example: screenWidth 1080
     * and a 640x360 picture give a ratio of 0.5625; 1080 x 0.5625 = 607.5, which rounds to 608.
     */
    private void setupPlaceholderHeightForNewsPictures(){

        if (((ArrayList<HomeScreenNews>)MyApplication.getInstance ().get("homeScreenArrayList"))!=null){

            for (int i=0;i<((ArrayList<HomeScreenNews>)MyApplication.getInstance ().get("homeScreenArrayList")).size();i++){

                HomeScreenNews homeScreenNews= ((ArrayList<HomeScreenNews>)MyApplication.getInstance ().get("homeScreenArrayList")).get(i);

                if (((ArrayList<HomeScreenNews>)MyApplication.getInstance ().get("homeScreenArrayList")).get(i).getNewsPictures().size()>0){

                    // bestPictureIndex must exist in the store, and this item's picture list must
                    // reach that index. The index was chosen from the first item with pictures,
                    // which is also the item used here.
                    int bestPictureIndex=(int) MyApplication.getInstance().get("bestPictureIndex");
                    float relation=(float)(homeScreenNews.getNewsPictures().get(bestPictureIndex).getPicHeight())/(float)(homeScreenNews.getNewsPictures().get((int)MyApplication.getInstance().get("bestPictureIndex")).getPicWidth());
                    float placeholderHeightForNewsPictures=Math.round((float)((int)MyApplication.getInstance().get("screenWidth"))*relation);
                    MyApplication.getInstance().set("placeholderHeightForNewsPictures",(int)(placeholderHeightForNewsPictures));
                    break;

                }

            }

        }

    }

    /**
     * Receives UserAdd's result. On "OK", it picks the refresh call by the type of the object
     * under "fragment" and casts "adapter" to the matching class, so each screen must store a
     * matching pair. Some branches pass fresh data from keys such as newses or livescoreData. Any
     * other output, or a fragment of another type, changes nothing, and the method returns null in
     * every case.
     */
    @Override
    public String processFinish(String output) {


        if (output.equals("OK")){
            if (MyApplication.getInstance().get("fragment") instanceof NewsHomeFragment){
                ((NewsRecyclerAdapter)MyApplication.getInstance().get("adapter")).refresh();
            }else if (MyApplication.getInstance().get("fragment") instanceof NewsFragment){
                ((NewsAdapter)MyApplication.getInstance().get("adapter")).refresh((ArrayList)MyApplication.getInstance().get("newses"));
            }else if (MyApplication.getInstance().get("fragment") instanceof TvFragment){
                ((TvAdapterRecycleView)MyApplication.getInstance().get("adapter")).refresh((ArrayList)MyApplication.getInstance().get("youtubeNews"));
            }else if (MyApplication.getInstance().get("fragment") instanceof LeaguesFragment){
                ((LeaguesAdapter)MyApplication.getInstance().get("adapter")).refreashList((LinkedHashMap)MyApplication.getInstance().get("standingLeagueData"));
            }else if (MyApplication.getInstance().get("fragment") instanceof LiveScoresFragment){
          ((LiveScoresRecyclerAdapter)MyApplication.getInstance().get("adapter")).refreashList((LinkedHashMap)MyApplication.getInstance().get("livescoreData"));
            }else if (MyApplication.getInstance().get("fragment") instanceof PlayersFragment){
                ((RecyclerAdapter)MyApplication.getInstance().get("adapter")).refresh();
            }else if (MyApplication.getInstance().get("fragment") instanceof ManagerFragment){
                ((ManagersRecycleAdapter)MyApplication.getInstance().get("adapter")).refresh();
            }else if (MyApplication.getInstance().get("fragment") instanceof PicksFragment){
                ((PicksAdapter)MyApplication.getInstance().get("adapter")).refresh();
            }

        }

        return null;
    }



    /**
     * DataDialogResponse callback; the no-data dialog has this object as its delegate. True starts
     * a full new downloadData pass, and the returned false carries no information.
     */
    @Override
    public boolean checkData(boolean dataBoolean) {
        if (dataBoolean){
            downloadData();
        }
        return false;
    }

    /**
     * UtilResponse callback used by the no-internet dialog. On true, the dialog is dismissed and
     * the field cleared before downloadData runs, because downloadData only builds a new
     * no-internet dialog when the field is null.
     */
    @Override
    public boolean checkFinish(boolean dataBoolean) {
        if (dataBoolean){

            if (noInternetDialog != null) {
                noInternetDialog.removeNoInternetDialog();
                noInternetDialog = null;
            }
            downloadData();
        }
        return false;
    }
}
