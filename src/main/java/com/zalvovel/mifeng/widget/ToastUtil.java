/*
 * Shows toast messages through one shared Toast, so a new message replaces the one on screen
 * instead of queuing behind it. Each call starts a thread that only posts work to the main looper.
 * There the toast is created or updated and shown while toastLock is held, and isToastIdle marks
 * when that work is running. The helpers without a duration forward to the WithDuration variants
 * with Toast.LENGTH_SHORT.
 */
package com.zalvovel.mifeng.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * @Description: 自定义Toast的工具类，使得不会有多个Toast信息出来
 */
public class ToastUtil {
  /**
   * Bound to the main looper, so the posted toast work runs on the main thread whichever thread
   * called.
   */
  static Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Created with the first caller's application context and reused for every later message.
   */
  static Toast currentToast = null;
  private static Object lock = new Object();

  static final Lock toastLock = new ReentrantLock();
  static boolean isToastIdle = true;

  public static void showText(final Context context, final String text) {
    showTextWithDuration(context, text, Toast.LENGTH_SHORT);
  }

  public static void showResource(final Context context, final int resId) {
    showResourceWithDuration(context, resId, Toast.LENGTH_SHORT);
  }

  public static void showTextWithDuration(final Context context,
      final String text, final int duration) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            toastLock.lock();
            isToastIdle = false;
            try {
              // Reusing the toast updates its text and duration in place; only the first call
              // creates it.
              if (currentToast != null) {
                currentToast.setText(text);
                currentToast.setDuration(duration);
              } else {
                currentToast = Toast.makeText(context.getApplicationContext(), text, duration);
              }
              currentToast.show();
            } catch (Exception e) {
              // Any failure is only printed, and the finally block still releases the lock and
              // marks the toast idle.
              e.printStackTrace();
            } finally {
              toastLock.unlock();
              isToastIdle = true;
            }
          }
        });
        // Two seconds later, on the main thread, this releases toastLock only when isToastIdle is
        // still false.
        mainHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            if (!isToastIdle) {
              toastLock.unlock();
            }
          }
        }, 2000);
      }
    }).start();
  }

  public static void showResourceWithDuration(final Context context, final int resId, final int duration) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            toastLock.lock();
            isToastIdle = false;
            try {
              if (currentToast != null) {
                // setText(resId) loads the string from the resources of the toast's context.
                currentToast.setText(resId);
                currentToast.setDuration(duration);
              } else {
                currentToast = Toast.makeText(context.getApplicationContext(), resId, duration);
              }
              currentToast.show();
            } catch (Exception e) {
              e.printStackTrace();
            } finally {
              toastLock.unlock();
              isToastIdle = true;
            }
          }
        });
        mainHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            if (!isToastIdle) {
              toastLock.unlock();
            }
          }
        }, 2000);
      }
    }).start();
  }
}
