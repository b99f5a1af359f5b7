/*
 * Rectangle stored as left, top, width and height. Right and bottom are derived and exclusive, so
 * edge tests compare with < or <=. Equality and hashing cover all four fields.
 */
package belvira;

/**
 * A rectangle in pixels: left and top, width and height. Right and bottom are exclusive.
 */
public class LeadRect {
	private int _x;
	private int _y;
	private int _width;
	private int _height;

	public LeadRect() {
	}

	public LeadRect(int x, int y, int width, int height) {
		_x = x;
		_y = y;
		_width = width;
		_height = height;
	}

	public static LeadRect fromLTRB(int left, int top, int right, int bottom) {
		// Width and height are the plain differences: (2,3,10,8) gives 2,3,8,5. A right below left
		// gives a negative width, which isEmpty treats as empty.
		return new LeadRect(left, top, right - left, bottom - top);
	}

	public static LeadRect getEmpty() {
		return new LeadRect();
	}

	/**
	 * The common part of both rectangles, or an empty rectangle when they do not overlap.
	 */
	public static LeadRect intersect(LeadRect a, LeadRect b) {
		int left = Math.max(a.getLeft(), b.getLeft());
		int top = Math.max(a.getTop(), b.getTop());
		int right = Math.min(a.getRight(), b.getRight());
		int bottom = Math.min(a.getBottom(), b.getBottom());
		// Because right and bottom are exclusive, rectangles that only touch, such as 0..10 and
		// 10..20, give empty; (0,0,10,10) with (5,5,10,10) gives 5,5,5,5.
		if (right <= left || bottom <= top) {
			return getEmpty();
		}
		return fromLTRB(left, top, right, bottom);
	}

	public int getLeft() {
		return _x;
	}

	public int getTop() {
		return _y;
	}

	public int getRight() {
		return _x + _width;
	}

	public int getBottom() {
		return _y + _height;
	}

	public int getWidth() {
		return _width;
	}

	public int getHeight() {
		return _height;
	}

	public boolean isEmpty() {
		// Zero or negative width or height both count as empty.
		return _width <= 0 || _height <= 0;
	}

	public boolean contains(int x, int y) {
		// A 10-wide rectangle at x 0 contains x 0 to 9 but not 10.
		return x >= _x && y >= _y && x < getRight() && y < getBottom();
	}

	@Override
	public LeadRect clone() {
		return new LeadRect(_x, _y, _width, _height);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof LeadRect)) {
			return false;
		}
		LeadRect r = (LeadRect) obj;
		return r._x == _x && r._y == _y && r._width == _width && r._height == _height;
	}

	@Override
	public int hashCode() {
		return ((_x * 31 + _y) * 31 + _width) * 31 + _height;
	}

	@Override
	public String toString() {
		return _x + "," + _y + "," + _width + "," + _height;
	}
}
