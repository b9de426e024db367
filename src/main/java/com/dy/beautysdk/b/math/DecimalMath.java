/*
 * Arithmetic on doubles through BigDecimal built from Double.toString, so each operand is the
 * decimal the double prints as, not its exact binary value. For example, add(0.1, 0.2) gives 0.3
 * rather than 0.30000000000000004. Results are converted back to double.
 */
package com.dy.beautysdk.b.math;

import java.math.BigDecimal;

public class DecimalMath {
    // 除法
    public static double divide(double x, double y, int precision){
        BigDecimal b1= new BigDecimal(Double.toString(x));
        BigDecimal b2= new BigDecimal(Double.toString(y));
        // Rounds the quotient to precision digits, half-up: divide(1, 3, 2) gives 0.33. A zero y
        // throws ArithmeticException.
        return b1.divide(b2, precision, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // 四舍五入
    public static double roundValue(double x, int precision){
        BigDecimal b1= new BigDecimal(Double.toString(x));
        BigDecimal b2= new BigDecimal(1);
        // Dividing by 1 only applies the scale and rounding: roundValue(2.345, 2) gives 2.35
        // because the operand is read as "2.345". A NaN or infinite x throws NumberFormatException
        // here.
        return b1.divide(b2, precision, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // 减法
    public static double subtract(double x, double y){
        BigDecimal b1= new BigDecimal(Double.toString(x));
        BigDecimal b2= new BigDecimal(Double.toString(y));
        return b1.subtract(b2).doubleValue();
    }

    // 乘法
    public static double multiply(double x, double y){
        BigDecimal b1= new BigDecimal(Double.toString(x));
        BigDecimal b2= new BigDecimal(Double.toString(y));
        return b1.multiply(b2).doubleValue();
    }

    // 加法
    public static double add(double x, double y){
        BigDecimal b1= new BigDecimal(Double.toString(x));
        BigDecimal b2= new BigDecimal(Double.toString(y));
        return b1.add(b2).doubleValue();
    }
}
