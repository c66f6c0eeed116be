// Stand-in for the cross-promotion service's set of package names.
package com.kv.fcp.resources;

import java.util.HashSet;

class PackageSet extends HashSet<String> {
}
