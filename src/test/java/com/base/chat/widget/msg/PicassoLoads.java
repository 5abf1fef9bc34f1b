package com.base.chat.widget.msg;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Records each load that the thumbnails ask Picasso for, as it is made. */
final class PicassoLoads {
    static final List<Request> requests = new ArrayList<>();

    static void record() {
        requests.clear();
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                    .requestTransformer(request -> {
                        requests.add(request);
                        return request;
                    }).build());
        } catch (IllegalStateException alreadyRecording) {
            // one Picasso serves every test of the sandbox
        }
    }
}
