// Stand-in for the promotion service's page-load callback type (LoadMoreLayout only stores it).
package com.obnovex.slf.ui;

public interface LoadCallback {
}
