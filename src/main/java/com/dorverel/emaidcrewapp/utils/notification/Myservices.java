/*
 * A started service that relays notification data inside the app. Each start copies six string
 * extras from the incoming intent into a MY_ACTION broadcast limited to this package, adds an
 * isNotification marker when the incoming intent carries one, and then stops itself for that start
 * ID. onBind returns null, so binding clients get no interface. The nested MyLoadView is a custom
 * view that draws one fixed line of grey text.
 */
package com.dorverel.emaidcrewapp.utils.notification;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;


public class  Myservices extends Service {
    public static class MyLoadView extends View {
        private final Paint mPaint = new Paint();
        public MyLoadView(Context context) {
            super(context);

            // Text 50 pixels high in light grey at alpha 200 out of 255.
            mPaint.setTextSize(50);
            mPaint.setARGB(200, 200, 200, 200);
        }
        @Override protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // The y value of 100 is the text baseline, not its top.
            canvas.drawText("test test test", 0, 100, mPaint);
        }
        @Override protected void onAttachedToWindow() {
            super.onAttachedToWindow();
        }
        @Override protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
        }
        @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
    public static final String MY_ACTION = "MY_ACTION";
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.d("Emaid crew 3", "generateNotification: " );
        // A sticky restart brings a null intent, which has nothing to relay.
        if (intent != null) notificationreceive(intent);
        // The work is done, so the service stops; the restart behaviour is left to the Service default.
        stopSelf(startId);
        return super.onStartCommand(intent, flags, startId);
    }

    // Forwards the notification extras as a MY_ACTION broadcast.
    public void notificationreceive(Intent intent) {

        Intent i = new Intent();
        i.setAction(MY_ACTION);
        // Only this app's receivers get the customer and booking data.
        i.setPackage(getPackageName());
        Bundle bundle = new Bundle();
        Log.d("Emaid crew 4", "generateNotification: " );
        // getExtras must be non-null here, or these calls throw NullPointerException; a key that
        // is absent is copied as null.
        bundle.putString("message",(intent.getExtras().getString("message")));
        bundle.putString("title",(intent.getExtras().getString("title")));
        bundle.putString("maid",(intent.getExtras().getString("maid")));
        bundle.putString("customer",(intent.getExtras().getString("customer")));
        bundle.putString("bookingTime",(intent.getExtras().getString("bookingTime")));
        bundle.putString("heading",(intent.getExtras().getString("heading")));
        // Only the presence of isNotification is passed on; its value is replaced by an empty
        // string.
        if(intent.getExtras().getString("isNotification")!=null){
            bundle.putString("isNotification","");
            Log.e("Called", "Yes");
        }
        i.putExtras(bundle);
        sendBroadcast(i);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
