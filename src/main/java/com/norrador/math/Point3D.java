/*
 * Holds a mutable point in three dimensions as three doubles and measures Euclidean distance,
 * either from the origin or from a given position.
 */
package com.norrador.math;

public class Point3D implements IPoint3D {
	
	private double x_;
	private double y_;
	private double z_;
	
	public Point3D() {
		x_ = 0.0;
		y_ = 0.0;
		z_ = 0.0;
	}
	
	public Point3D(double x, double y, double z) {
		x_ = x;
		y_ = y;
		z_ = z;
	}
	
	@Override
	public double getX() {
		return x_;
	}
	
	@Override
	public void setX(double x) {
		x_ = x;
	}

	@Override
	public double getY() {
		return y_;
	}

	@Override
	public void setY(double y) {
		y_ = y;
	}

	@Override
	public double getZ() {
		return z_;
	}

	@Override
	public void setZ(double z) {
		z_ = z;
	}

	@Override
	public void setCoordinates(double x, double y, double z) {
		x_ = x;
		y_ = y;
		z_ = z;
	}
	
	@Override
	public double getDistance() {
        // Distance from the origin, so the point (3, 4, 0) gives sqrt(9 + 16 + 0) = 5.
        return Math.sqrt(x_ * x_ + y_ * y_ + z_ * z_);
    }
	
	@Override
	public double getDistance(double x, double y, double z) {
        // Takes componentwise differences from the given position before the square root, so the
        // result is never negative.
        double dx = x_ - x;
        double dy = y_ - y;
        double dz = z_ - z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
