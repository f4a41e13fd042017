/*
 * Extends PagedListView as a raw type, so its callbacks take Object rather than a typed page.
 */
package com.calratec.hshc.sales.view;

public interface PagedListSimpleView extends PagedListView {
}
