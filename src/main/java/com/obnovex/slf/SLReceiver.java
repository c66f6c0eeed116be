/*
 * Receives package-added, connectivity and user-present broadcasts. For an added package, it looks
 * up a matching new or removed item, updates its stored status, deletes the item's download file,
 * posts a notification with the app's launch intent, and tells every registered ItemListener. If
 * PackageChecker does not report the package, a ReceiverTask is also scheduled after a random
 * delay. A connectivity change, handled at most once every 5 seconds, refreshes config and state,
 * then hides the slider or shows it in the current display mode.
 */
package com.obnovex.slf;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.obnovex.slf.model.ConfigStore;
import com.obnovex.slf.model.SliderItem;
import com.obnovex.slf.model.StatusSender;
import com.obnovex.slf.drawables.PackageChecker;
import com.obnovex.slf.drawables.ResourceKeys;
import com.obnovex.slf.drawables.SliderUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import java.util.Timer;

public class SLReceiver extends BroadcastReceiver {
	private Context context;
	
	/**
	 * A static set, so listeners are shared by every receiver instance and stay registered for the
	 * life of the process.
	 */
	private static Set listeners = new HashSet();

	public static void addListener(ItemListener listener) {
		listeners.add(listener);
	}
	
	private void notifyInstalled(String packageName, boolean inner) {
		// Does nothing when no new item matches the package. Status 5 is saved and sent only when
		// the checker did not report the package.
		SliderItem item = SliderUtils.findNewItem(context, packageName);
		if (item != null) {
			if (!inner) {
				item.status = 5;
				SliderUtils.saveItem(item, context);
				StatusSender sender = new StatusSender();
				sender.send(context);
			}
			File downloadFile = SliderUtils.getFile(context, SliderUtils.getFileName(item), item.id);
			if (downloadFile.exists()) {
				downloadFile.delete();
			}
			Intent launchIntent = SliderUtils.getIntent(context, packageName);
			// If the package has no launch intent, an empty Intent is used so the notification can
			// still be posted.
			Notification notification = new Notification(android.R.drawable.ic_menu_agenda, "", System.currentTimeMillis());
			
			if (launchIntent == null) {
				launchIntent = new Intent();
			}
			AdUtils.showNotification(context, notification, ResourceKeys.notificationTitle , item.id, Notification.FLAG_AUTO_CANCEL, launchIntent, item.name, -1);
			Iterator it = listeners.iterator();
			while (it.hasNext()) {
				ItemListener listener = (ItemListener) it.next();
				listener.onItemChanged(item);
			}	
			Log.d("v_sl", ResourceKeys.installedLogMessage);
		}
	}
	
	public static boolean isNetworkConnected(Context context) {  
        // Returns true only when an active network exists, reports itself connected, and is in the
        // CONNECTED state; any exception gives false.
        try {  
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);  
            if (cm != null) {  
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();  
                if (networkInfo != null && networkInfo.isConnected()) {  
                    if(networkInfo.getState() == NetworkInfo.State.CONNECTED) {  
                        return true;  
                    }  
                }  
            }  
        } catch (Exception e) {  
            return false;  
        }  
        return false;  
    }  
	
	private void notifyRemoved(String packageName, boolean inner) {
		// Does nothing when no removed item matches. Outside the checker's packages, the item gets
		// status 3, is removed, and the config store is reloaded.
		SliderItem item = SliderUtils.findRemovedItem(context, packageName);
		if (item != null) {
			if (!inner) {
				item.status = 3;
				SliderUtils.removeItem(context, item);
				ConfigStore.getInstance().update(context, SliderUtils.getConfigData(context));
			}
			File downloadFile = SliderUtils.getFile(context, SliderUtils.getFileName(item), item.id);
			if (downloadFile.exists()) {
				downloadFile.delete();
			}
			Intent launchIntent = SliderUtils.getIntent(context, packageName);
			Notification notification = new Notification(android.R.drawable.ic_menu_agenda, "", System.currentTimeMillis());
			if (launchIntent == null) {
				launchIntent = new Intent();
			}
			AdUtils.showNotification(context, notification, ResourceKeys.notificationTitle, item.id, Notification.FLAG_AUTO_CANCEL, launchIntent, item.name, -1);
			Iterator it = listeners.iterator();
			while (it.hasNext()) {
				ItemListener listener = (ItemListener) it.next();
				listener.onItemChanged(item);
			}
			Log.d("v_sl", ResourceKeys.removedLogMessage);
		}
	}
	
	/**
	 * Static, so the 5-second throttle holds across receiver instances.
	 */
	private static long lastChangeTime = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		ContextInitializer.init(this.context);

		String action = intent.getAction();
		if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
			String packageName = intent.getData().toString();
			// Strips the fixed URI prefix so that only the package name is left.
			packageName = packageName.substring(ResourceKeys.packageUriPrefix.length(), packageName.length());
			PackageChecker checker = new PackageChecker();
			boolean inner = checker.check(packageName);
			notifyInstalled(packageName, inner);
			// Both notifications run for every added package; each returns early when it finds no
			// matching item.
			notifyRemoved(packageName, inner);
			
			if(!inner){
				Timer timer = new Timer();
				Random rand = new Random();
				// nextInt(5000) gives 0 to 4999, so the task runs 2000 to 6999 ms after the
				// install.
				int delay = rand.nextInt(5000);
				timer.schedule(new ReceiverTask(this, checker, packageName), 2000+delay);
			}
		} else if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			// 5000毫秒之内不重复处理
			if(System.currentTimeMillis() - lastChangeTime >= 5000){
				lastChangeTime = System.currentTimeMillis();
				SliderUtils.refreshConfig(this.context);
				SliderUtils.refreshState(this.context);
				// When there is no connection the slider is hidden; otherwise showSlider runs
				// again with the current display mode.
				if(!isNetworkConnected(this.context)){
					SliderUtils.setSliderVisible(this.context, false);
				}else{
					SLManager.getInstance(this.context).showSlider(this.context, AdController.displayMode);
				}
			}
		} else if(Intent.ACTION_USER_PRESENT.equals(action)){
			SliderUtils.refreshState(this.context);
		}
	}

}
