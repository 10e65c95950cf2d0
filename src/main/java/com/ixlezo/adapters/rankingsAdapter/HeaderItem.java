/*
 * List entry carrying a replaceable header string; its type 0 tells it apart from Standing
 * entries, which report 1.
 */
package com.ixlezo.adapters.rankingsAdapter;

public class HeaderItem extends Item {

	private String HeaderText;

	public HeaderItem(String headerText) {
		this.HeaderText=headerText;

	}


	public String getHeaderText() {
		return HeaderText;
	}

	public void setHeaderText(String headerText) {
		this.HeaderText = headerText;
	}

	@Override
	public int getTypeItem() {
		return 0;
	}

}
