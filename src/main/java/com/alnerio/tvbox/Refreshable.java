/*
 * Lets callers trigger refresh() on any implementer without knowing its type.
 */
package com.alnerio.tvbox;

public interface Refreshable {
    void refresh();
}
