// Stand-in for the promotion service's package check: a package is "inner" when it is the host
// app itself (its own install or update is not a promoted app's).
package com.obnovex.slf.drawables;

import com.obnovex.slf.ContextInitializer;

public class PackageChecker {

	public boolean check(String packageName) {
		return ContextInitializer.context != null
				&& ContextInitializer.context.getPackageName().equals(packageName);
	}
}
