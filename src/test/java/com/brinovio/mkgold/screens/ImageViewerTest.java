package com.brinovio.mkgold.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.brinovio.mkgold.AppHarness;
import com.brinovio.mkgold.MainActivity;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mkgold.ideabucket.R;
import com.squareup.picasso.Picasso;

import org.junit.Test;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** Job 8: a viewer image that is still loading when the viewer leaves. */
public class ImageViewerTest extends AppHarness {

    @Test
    public void imageLoadingOutlivesTheViewer() throws Exception {
        MainActivity activity = startMain(null);
        ImageViewerFragment viewer = ImageViewerFragment.newInstance(new String[] {""}, 0);
        activity.showFragment(viewer, R.id.fragment_container, true);
        idle();
        ImageViewerFragment.ImageViewerPagerAdapter pages = (ImageViewerFragment.ImageViewerPagerAdapter) viewer.imagePager.getAdapter();
        View page = viewer.imagePager.getChildAt(0);
        ProgressBar loader = page.findViewById(R.id.imageProgressLoader);
        SubsamplingScaleImageView image = page.findViewById(R.id.zoomImageView);
        Buffer png = new Buffer();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png.outputStream());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                viewer.host = null;
                return new MockResponse().setBody(png.clone());
            }
        });

        for (String path : new String[] {"/leaves-while-loading.png", "/left-before.png"}) {
            loader.setVisibility(View.VISIBLE);
            Thread loading = new Thread(new ImageLoadRunnable(pages, loader, Picasso.get().load(server.url(path).toString()), image));
            loading.start();
            loading.join();
            idle();
            assertEquals(View.GONE, loader.getVisibility());
        }
        assertTrue(image.hasImage());
    }
}
