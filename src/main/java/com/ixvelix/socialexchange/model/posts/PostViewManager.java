/*
 * Collects the ids of posts the user has viewed and sends them to the API in batches. addId puts
 * an id in a pending set, and the first id that arrives while the set is empty schedules a send 30
 * seconds later on a Handler. The send copies the pending ids into the request. On success it
 * moves them to the sent set and schedules another send if more ids arrived in the meantime. On
 * failure it schedules a retry, so the same ids stay pending.
 */
package com.ixvelix.socialexchange.model.posts;

import android.os.Handler;

import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.model.request.UpdatePostsViews;

import java.util.ArrayList;
import java.util.HashSet;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PostViewManager {

    private PostViewManager instance = null;

    private UpdatePostsViews mUpdatePostsViews;

    private HashSet<Integer> viewedPostsIdsToSend = new HashSet<>();
    private HashSet<Integer> viewedPostsIdsSent = new HashSet<>();

    /**
     * The delay before each batch is sent, in milliseconds (30 seconds).
     */
    private final int waitTime = 30000;

    PostApiService postApiService;


    public PostViewManager(PostApiService pPostApiService){
        this.postApiService = pPostApiService;
    }


    public void addId(Integer id){


        // Because this is a set, duplicates are ignored. Adding 7, then 9, then 7 again leaves a
        // size of 2 and schedules only one request.
        viewedPostsIdsToSend.add(id);

        // the first pending id schedules the batched request
        if(viewedPostsIdsToSend.size() == 1){
            setupRequest();
        }
    }

    public void setupRequest(){

        // new Handler() binds to the calling thread's Looper, so setupRequest must run on a thread
        // that has one.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            public void run() {
                // The pending set is copied at send time, so ids added while the request is in
                // flight are not removed by removeAll and go in the next batch.
                final ArrayList<Integer> iList = new ArrayList<Integer>(viewedPostsIdsToSend);
                mUpdatePostsViews = new UpdatePostsViews(iList);

                postApiService.postViews(mUpdatePostsViews, new Callback<Object>() {
                    @Override
                    public void success(Object o, Response response) {
                        // Removing the sent ids lets the next new id schedule a new batch.
                        viewedPostsIdsSent.addAll(iList);
                        viewedPostsIdsToSend.removeAll(iList);
                        if(!viewedPostsIdsToSend.isEmpty()){
                            setupRequest();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A failed send leaves all ids pending and tries again after another full
                        // delay.
                        setupRequest();
                    }
                });
            }
        }, waitTime);
    }
}
