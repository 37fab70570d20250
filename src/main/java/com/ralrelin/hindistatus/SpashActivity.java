package com.ralrelin.hindistatus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.facebook.ads.AudienceNetworkAds;

public class SpashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spash);

        // Initializes the ad SDK before MainActivity creates its banner.
        AudienceNetworkAds.initialize(this);

        final Button button_for_submit_q = findViewById(R.id.splash_sub);

        final ImageView ballon = findViewById(R.id.ballon);

        Animation anim_from_button = AnimationUtils.loadAnimation(this, R.anim.splashfrombutton);
        Animation anim_from_top = AnimationUtils.loadAnimation(this, R.anim.spashfromtop);


        button_for_submit_q.setAnimation(anim_from_button);
        ballon.setAnimation(anim_from_top);

        button_for_submit_q.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpashActivity.this,MainActivity.class);
                startActivity(intent);
                // finish() keeps the splash screen off the back stack, and makes isFinishing()
                // true for the delayed task below.
                finish();

            }
        });

        Handler handler = new Handler();
        // After 2500 ms, opens the main screen unless the button has already done so, or this
        // instance was replaced by a rotation and its successor's own task will; without these
        // checks, MainActivity would open twice.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // the button may already have opened the main screen
                if (isFinishing() || isChangingConfigurations()) {
                    return;
                }
                Intent mainIntent = new Intent(SpashActivity.this,MainActivity.class);
                startActivity(mainIntent);
                finish();
            }
        },2500);
    }
}
