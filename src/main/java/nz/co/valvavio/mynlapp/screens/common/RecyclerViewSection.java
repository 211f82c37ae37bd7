/*
 * Base type for list sections, with public flags for separator style and vertical spacing; all
 * start false.
 */
package nz.co.valvavio.mynlapp.screens.common;

public abstract class RecyclerViewSection {

	public boolean isSeparatorDark=false;
	public boolean isSeparatorLight=false;

	public boolean isVerticalSpacing8DP = false;
	public boolean isVerticalSpacing16DP = false;

	public RecyclerViewSection() {
	}
}
