/*
 * List entry wrapping one Standing; its type 1 tells it apart from header entries, which report 0.
 */
package com.ixlezo.adapters.rankingsAdapter;

import com.ixlezo.models.pojo.Standing;

public class ChildItem extends Item {

		private final Standing standing;
		
		public ChildItem(Standing standing) {
			this.standing=standing;
		}
		
		public Standing getStanding() {
			return standing;
		}

	@Override
	public int getTypeItem() {
		return 1;
	}

}
