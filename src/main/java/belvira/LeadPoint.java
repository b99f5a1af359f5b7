/*
 * Pixel point compared by value; equal points hash alike as x*31+y, so (1,2) hashes to 33 and
 * prints as "1,2".
 */
package belvira;

/**
 * A point in pixels.
 */
public class LeadPoint {
	private int _x;
	private int _y;

	public LeadPoint(int x, int y) {
		_x = x;
		_y = y;
	}

	public int getX() {
		return _x;
	}

	public int getY() {
		return _y;
	}

	@Override
	public LeadPoint clone() {
		return new LeadPoint(_x, _y);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof LeadPoint && ((LeadPoint) obj)._x == _x && ((LeadPoint) obj)._y == _y;
	}

	@Override
	public int hashCode() {
		return _x * 31 + _y;
	}

	@Override
	public String toString() {
		return _x + "," + _y;
	}
}
