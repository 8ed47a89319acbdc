/*
 * Walks from the dashboard's videos card through the category list, that category's videos and the
 * player. At each step it checks the class of the started screen and one row's title. The player
 * is checked by the embed URL its WebView was asked to load.
 */
package com.ixvivo.rcm.colorpalette;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivo.rcm.colorpalette.AllActivities.MyVideoPlayer;
import com.ixvivo.rcm.colorpalette.AllActivities.VideoCategories;
import com.ixvivo.rcm.colorpalette.AllActivities.Videos;

import org.junit.Test;

public class VideosTest extends AppTest {

    @Test
    public void categoryListsItsVideosAndOneOpensInThePlayer() {
        atDashboard("9876500001").findViewById(R.id.videosCard).performClick();
        Activity categories = follow();
        assertEquals(VideoCategories.class, categories.getClass());
        RecyclerView list = categories.findViewById(R.id.recycler);
        // Lists fill only after the backend replies, so each count is waited for before any row is
        // read.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Painting tips", ((TextView) row(list, 0).findViewById(R.id.title_txt)).getText().toString());
        row(list, 0).performClick();

        Activity videos = follow();
        assertEquals(Videos.class, videos.getClass());
        RecyclerView videoList = videos.findViewById(R.id.recycler);
        // Waiting for any item and then asserting 2 keeps a reply that never arrives apart from a
        // wrong number of videos.
        waitUntil(() -> videoList.getAdapter().getItemCount() > 0);
        assertEquals(2, videoList.getAdapter().getItemCount());
        assertEquals("Rolling without lap marks", ((TextView) row(videoList, 1).findViewById(R.id.titleTxt)).getText().toString());
        // Tapping the video_card of row 1 opens the player for the second video, whose embed URL
        // is checked below.
        row(videoList, 1).findViewById(R.id.video_card).performClick();

        Activity player = follow();
        assertEquals(MyVideoPlayer.class, player.getClass());
        WebView web = player.findViewById(R.id.webView);
        assertEquals("https://www.youtube.com/embed/Vb7nH2sWq9E", shadowOf(web).getLastLoadedUrl());
    }
}
