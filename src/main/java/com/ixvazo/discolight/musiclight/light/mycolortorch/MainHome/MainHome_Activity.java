/*
 * Drives the main light screen. Fourteen tab fragments sit in a pager, each with a Lottie tab view
 * that loads an asset of the same name. A CountDownTimer repaints the root layout in a random
 * colour from a colour array every 100 ms. The seek bar can replace that timer with one that ticks
 * at the chosen number of milliseconds. The flash button toggles a TimedFlashTimer that ticks
 * every 200 ms. The shutdown button toggles between stopping everything (colours, flash, torch,
 * sound service) and restarting the colour timer. flashState and shutdownState record which side
 * of each toggle is active, and colorTimer and flashTimer hold the running timers so they can be
 * cancelled.
 */
package com.ixvazo.discolight.musiclight.light.mycolortorch.MainHome;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.c0_2;
import androidx.fragment.app.h0_2;
import androidx.fragment.app.n_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvazo.discolight.musiclight.R;
import com.ixvazo.discolight.musiclight.light.AdsHelper;
import com.ixvazo.discolight.musiclight.light.mycolortorch.services.BackgroundSoundService;

import e.h_2;
import fragments.TabFragment;
import helpers.LottieHelper;
import helpers.TabViewFactory;
import helpers.TimedFlashTimer;
import dialogs.ThemeDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainHome_Activity extends h_2 {


  public RelativeLayout rootLayout;
  public CountDownTimer  colorTimer;
  public CountDownTimer flashTimer;
  /**
   * 0 means the strobe is off. 1 means flashTimer is running and the flash icon shows on.
   */
  public int flashState=0;
  /**
   * 1 means the colour timer runs, which is how onCreate leaves the screen. 0 means funshutdown
   * has stopped everything.
   */
  public int shutdownState=1;
  public ViewPager viewPager;
  public SeekBar speedSeekBar;
  public LinearLayout themeLayout;
  /**
   * Static, so the mute icon of the most recently created screen can be reached without an
   * instance.
   */
  public static ImageView muteImage;
   public ConstraintLayout mainLayout;
  public ImageView flashImage;
    public TabLayout tabLayout;

    /**
     * Uses the first camera id. Below API 23 it does nothing, and CameraAccessException or an
     * empty camera list is ignored.
     */
    public static void turnOnTorch(MainHome_Activity mainHome_Activity, final Context context) {
        int currentAPI = Build.VERSION.SDK_INT;

        CameraManager camManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraID = camManager.getCameraIdList()[0];
            if (currentAPI >= Build.VERSION_CODES.M) {
                camManager.setTorchMode(cameraID, true);
            }
        } catch (CameraAccessException | ArrayIndexOutOfBoundsException e) {
        }
    }

    public void funflashlight(View view) {
        // The timer lasts 4,000,000 ms (about 66.7 minutes) and ticks every 200 ms. It is stored
        // so the off branch can cancel it.
        if (flashState==0){
            flashState=1;
            flashTimer=new TimedFlashTimer(this,4000000,200).start();
            flashImage.setImageResource(R.drawable.flashlighton);
        }else {
            // flashState becomes 1 only together with assigning flashTimer, so the field is set
            // here.
            flashTimer.cancel();
            flashState=0;
            turnOffTorch(this);
            flashImage.setImageResource(R.drawable.flashlightoff);
        }
    }

    @Override
    public void onBackPressed(){
        // Stops the colour cycling, the strobe flash and the background sound service before
        // closing the screen.
        colorTimer.cancel();
        if (flashState==1){
            // A null view is passed because the toggle does not read it; with flashState at 1, the
            // call takes the off branch.
            funflashlight(null);
        }
        Intent intent=new Intent(this, BackgroundSoundService.class);
        stopService(intent);
        finish();
        j.b();
    }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_mainhome);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

      AdsHelper.loadBannerAd(MainHome_Activity.this,  findViewById(R.id.banner_vcard));
      rootLayout=findViewById(R.id.main);
      flashImage=findViewById(R.id.imgflash);
      mainLayout=findViewById(R.id.mainlyt);
      muteImage=findViewById(R.id.imgmute);
      themeLayout=findViewById(R.id.themelyt);


      z.a_2.a(MainHome_Activity.this, Manifest.permission.CAMERA);

     if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){



         // Runtime permission requests exist only from API 23 on.
         requestPermissions(new String[]{Manifest.permission.CAMERA},233);

     }

      viewPager = findViewById(R.id.viewpager);
      // The order of addFragment calls fixes the page order. Each fragment's argument matches the
      // Lottie asset loaded for the tab at the same index below, for example page 0 "d" with
      // "d.json".
      TabPagerAdapter adapter = new TabPagerAdapter(o());
      adapter.addFragment(new TabFragment("d"), "");
      adapter.addFragment(new TabFragment("b"), "");
      adapter.addFragment(new TabFragment("c"), "");
      adapter.addFragment(new TabFragment("dddd"), "");
      adapter.addFragment(new TabFragment("a"), "");

      adapter.addFragment(new TabFragment("bb"), "");
      adapter.addFragment(new TabFragment("cc"), "");
      adapter.addFragment(new TabFragment("dd"), "");

      adapter.addFragment(new TabFragment("aaa"), "");
      adapter.addFragment(new TabFragment("bbb"), "");
      adapter.addFragment(new TabFragment("ccc"), "");
      adapter.addFragment(new TabFragment("aa"), "");
      adapter.addFragment(new TabFragment("aaaa"), "");
      adapter.addFragment(new TabFragment("bbbb"), "");
      viewPager.setAdapter(adapter);

      tabLayout = findViewById(R.id.tabs);
      tabLayout.setupWithViewPager(viewPager);

      // Настроить Lottie для каждой вкладки
      View tabView1 = getLayoutInflater().inflate(R.layout.itemlayout, null);
      // Only the first tab view is inflated directly. Each later one is built by TabViewFactory
      // from the tab set just before it.
      LottieHelper.loadAnimation(tabView1.findViewById(R.id.tv_number), "d.json", true);
      TabLayout.g_2 tab1 = tabLayout.g(0);
      tab1.e = tabView1;

      View tabView2 = TabViewFactory.createTabView(tab1, this, R.layout.itemlayout, null);
      LottieHelper.loadAnimation(tabView2.findViewById(R.id.tv_number), "b.json", true);
      TabLayout.g_2 tab2 = tabLayout.g(1);
      tab2.e = tabView2;

      View tabView3 = TabViewFactory.createTabView(tab2, this, R.layout.itemlayout, null);
      LottieHelper.loadAnimation(tabView3.findViewById(R.id.tv_number), "c.json", true);
      TabLayout.g_2 tab3 = tabLayout.g(2);
      tab3.e = tabView3;

      View tabView4 = TabViewFactory.createTabView(tab3, this, R.layout.itemlayout, null);
      LottieHelper.loadAnimation(tabView4.findViewById(R.id.tv_number), "dddd.json", true);
      TabLayout.g_2 tab4 = tabLayout.g(3);
      tab4.e = tabView4;

      View tabView5 = TabViewFactory.createTabView(tab4, this, R.layout.itemlayout, null);
      LottieHelper.loadAnimation(tabView5.findViewById(R.id.tv_number), "a.json", true);
      TabLayout.g_2 tab5 = tabLayout.g(4);
      tab5.e = tabView5;

      View tabView6 = TabViewFactory.createTabView(tab5, this, R.layout.itemlayout, null);
      LottieHelper.loadAnimation(tabView6.findViewById(R.id.tv_number), "bb.json", true);
      TabLayout.g_2 tab6 = tabLayout.g(5);
      tab6.e = tabView6;

      View tabView7 = TabViewFactory.createTabView(tab6, this, R.layout.itemlayout, null);
      LottieHelper.loadAnimation(tabView7.findViewById(R.id.tv_number), "cc.json", true);
      TabLayout.g_2 tab7 = tabLayout.g(6);
      tab7.e = tabView7;

      View tabView8 = TabViewFactory.createTabView(tab7, this, R.layout.itemlayout, null);
      LottieHelper.loadAnimation(tabView8.findViewById(R.id.tv_number), "dd.json", true);
      TabLayout.g_2 tab8 = tabLayout.g(7);
      tab8.e = tabView8;

      View tabView9 = TabViewFactory.createTabView(tab8, this, R.layout.itemlayout, null);
      LottieHelper.loadAnimation(tabView9.findViewById(R.id.tv_number), "aaa.json", true);
      TabLayout.g_2 tab9 = tabLayout.g(8);
      tab9.e = tabView9;

      View tabView10 = TabViewFactory.createTabView(tab9, this, R.layout.itemlayout, null);
      LottieHelper.loadAnimation(tabView10.findViewById(R.id.tv_number), "bbb.json", true);
      TabLayout.g_2 tab10 = tabLayout.g(9);
      tab10.e = tabView10;

      View tabView11 = TabViewFactory.createTabView(tab10, this, R.layout.itemlayout, null);
      LottieHelper.loadAnimation(tabView11.findViewById(R.id.tv_number), "ccc.json", true);
      TabLayout.g_2 tab11 = tabLayout.g(10);
      tab11.e = tabView11;

      View tabView12 = TabViewFactory.createTabView(tab11, this, R.layout.itemlayout, null);
      LottieHelper.loadAnimation(tabView12.findViewById(R.id.tv_number), "aa.json", true);
      TabLayout.g_2 tab12 = tabLayout.g(11);
      tab12.e = tabView12;

      View tabView13 = TabViewFactory.createTabView(tab12, this, R.layout.itemlayout, null);
      LottieHelper.loadAnimation(tabView13.findViewById(R.id.tv_number), "aaaa.json", true);
      TabLayout.g_2 tab13 = tabLayout.g(12);
      tab13.e = tabView13;

      View tabView14 = TabViewFactory.createTabView(tab13, this, R.layout.itemlayout, null);
      LottieHelper.loadAnimation(tabView14.findViewById(R.id.tv_number), "bbbb.json", true);
      TabLayout.g_2 tab14 = tabLayout.g(13);
      tab14.e = tabView14;

      tab14.b();






      // 900,000,000 ms is 250 hours, so onFinish is not reached within any ordinary session.
      colorTimer = new CountDownTimer(900000000, 100) {
          @Override
          public void onTick(long millisUntilFinished) {
              // The colour array is fetched twice per tick. nextInt(length) keeps the index in
              // range, and an empty array would make nextInt throw.
              int random_color = getResources().getIntArray(R.array.androidcolors)[new Random().nextInt(getResources().getIntArray(R.array.androidcolors).length)];
              rootLayout.setBackgroundColor(Color.BLACK);
              rootLayout.setBackgroundColor(random_color);
          }

          @Override
          public void onFinish() {
              rootLayout.setBackgroundColor(Color.WHITE);
          }
      }.start();

      speedSeekBar=findViewById(R.id.seekBar);
      speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
          // Starts from the bar's value when the listener is created. onProgressChanged then keeps
          // it current, and it becomes the tick interval in milliseconds: a value of 50 repaints
          // every 50 ms.
          public int progress=speedSeekBar.getProgress();

          @Override
          public void onStopTrackingTouch(SeekBar seekBar) {
              // The old timer is cancelled before it is replaced, so only one timer repaints the
              // layout.
              colorTimer.cancel();
              colorTimer = new CountDownTimer(900000000, progress) {
                  @Override
                  public void onTick(long millisUntilFinished) {
                      int random_color = getResources().getIntArray(R.array.androidcolors)[new Random().nextInt(getResources().getIntArray(R.array.androidcolors).length)];
                      rootLayout.setBackgroundColor(Color.BLACK);
                      rootLayout.setBackgroundColor(random_color);
                  }

                  @Override
                  public void onFinish() {
                      rootLayout.setBackgroundColor(Color.WHITE);
                  }
              }.start();
            // The bar is hidden again after each adjustment; funspeddo shows it.
            speedSeekBar.setVisibility(View.INVISIBLE);
          }

          @Override
          public void onStartTrackingTouch(SeekBar seekBar) {

          }

          @Override
          public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
          // Updated for programmatic changes as well, since fromUser is not checked.
          progress=progresValue;
          }
      });
  }

  /**
   * Counterpart of turnOnTorch: it does nothing below API 23 and ignores CameraAccessException
   * or an empty camera list.
   */
  public final void turnOffTorch(final Context context) {
      int currentAPI = Build.VERSION.SDK_INT;
      CameraManager camManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

      try {
          String cameraID = camManager.getCameraIdList()[0];
          if (currentAPI >= Build.VERSION_CODES.M) {
              camManager.setTorchMode(cameraID, false);
          }
      } catch (CameraAccessException | ArrayIndexOutOfBoundsException e) {
      }
  }

  /**
   * Each of fun1, fun2 and fun3 sets a gradient behind mainLayout and closes the theme panel that
   * funtheme opens.
   */
  public void fun1(View view) {
   mainLayout.setBackgroundResource(R.drawable.gradienthorzontal);
   themeLayout.setVisibility(View.INVISIBLE);
  }
    public void fun2(View view) {
        mainLayout.setBackgroundResource(R.drawable.gradientcercle);
        themeLayout.setVisibility(View.INVISIBLE);
  }

    public void fun3(View view) {
        mainLayout.setBackgroundResource(R.drawable.gradientvertical);
        themeLayout.setVisibility(View.INVISIBLE);
  }

    public void funmusic(View view) {
       new ThemeDialog(this).show();
    }

    public void funshutdown(View view) {
        // Restarting always uses 100 ms, whatever speed the seek bar chose earlier.
        if (shutdownState==0){
            shutdownState=1;

            // The seek bar may have started a timer while shut down; only one may recolour.
            colorTimer.cancel();

            colorTimer = new CountDownTimer(900000000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int random_color = getResources().getIntArray(R.array.androidcolors)[new Random().nextInt(getResources().getIntArray(R.array.androidcolors).length)];
                    rootLayout.setBackgroundColor(Color.BLACK);
                    rootLayout.setBackgroundColor(random_color);
                }

                @Override
                public void onFinish() {
                    rootLayout.setBackgroundColor(Color.WHITE);
                }
            }.start();
        }else {
            colorTimer.cancel();
            flashImage.setImageResource(R.drawable.flashlightoff);
            flashState=0;
            // flashTimer is still null if the flash was never started. The resulting exception is
            // caught here, so the shutdown continues.
            try {
                flashTimer.cancel();
            }catch (Exception e){

            }
            // The torch is switched off even when no strobe was running.
            turnOffTorch(this);
            shutdownState=0;

            rootLayout.setBackgroundColor(Color.WHITE);
            try {
                // The sound stop matches mutesound, but here it runs as part of the shutdown.
                muteImage.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(MainHome_Activity.this, BackgroundSoundService.class);
                stopService(intent);
            }catch (Exception e){

            }

        }

  }

    public void funspeddo(View view) {
    speedSeekBar.setVisibility(View.VISIBLE);
  }

    public void funtheme(View view) {
       themeLayout.setVisibility(View.VISIBLE);
  }

    public void mutesound(View view) {
        // Stops the sound service and hides the mute icon, but leaves the colour timer and the
        // flash as they are.
        try {

            muteImage.setVisibility(View.INVISIBLE);
            Intent intent = new Intent(MainHome_Activity.this, BackgroundSoundService.class);
            stopService(intent);
        } catch (Exception ignored) {

        }




  }

  @Override
  public void onStop() {
    super.onStop();
  }
  /**
   * Keeps fragments and titles as parallel lists, matched by insertion index.
   */
  public class TabPagerAdapter extends h0_2 {
      public final List<n_2> fragments = new ArrayList<>();
      public final List<String> titles = new ArrayList<>();

      public TabPagerAdapter(c0_2 fm) {
          super(fm);
      }

      public void addFragment(n_2 fragment, String title) {
          fragments.add(fragment);
          titles.add(title);
      }


      @Override
      public int c() {
          // Counts every fragment added through addFragment, which is fourteen after onCreate.
          return fragments.size();
      }

      @Override
      public n_2 l(int position) {
          // Positions outside 0 to size minus 1 throw IndexOutOfBoundsException from the list.
          return fragments.get(position);
      }
  }
}
