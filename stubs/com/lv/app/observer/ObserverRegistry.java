// Stand-in for the promotion service's app-change registry: tells the registered pages when an
// app's download has finished.
package com.lv.app.observer;

import com.lv.app.model.AppInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObserverRegistry {
	private static final List<ItemObserver> observers = new CopyOnWriteArrayList<ItemObserver>();

	public static void register(ItemObserver observer) {
		observers.add(observer);
	}

	public static void notifyChanged(AppInfo item) {
		for (ItemObserver o : observers) o.onItemChanged(item);
	}
}
