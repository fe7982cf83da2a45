package com.norrador.math;

/**
 * A point in three dimensions that can be moved and measured.
 */
public interface IPoint3D {
	
	public double getX();
	
	public void setX(double x);
	
	public double getY();
	
	public void setY(double y);
	
	public double getZ();
	
	public void setZ(double z);
	
	public void setCoordinates(double x, double y, double z);
	
	/**
	 * @return the distance from the origin
	 */
	public double getDistance();
	
	/**
	 * @return the distance from the point (x, y, z)
	 */
	public double getDistance(double x, double y, double z);
	
}
