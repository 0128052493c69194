/*
 * Produces random strings: a run of uppercase letters and digits of a requested length, or a
 * number from 0 to 999 as text without zero padding, such as "7".
 */
package com.beldalin.common.utils.random;

import java.util.Random;

public class GetRandomNum
{
	/**
	 * 得到字母和数字
	 * 
	 * @param m
	 *            得到字符的个数
	 * @return
	 */
	public static String get0_9A_Z_Num(int m)
	{
		String n = "";
		Random rd = new Random();
		do
		{
			char num1;
			String dd;
			// A remainder of 1 picks a lowercase letter, later uppercased; 0, or -1 from a
			// negative int, picks a digit.
			if ((rd.nextInt()) % 2 != 1)
			{
				num1 = (char) (48 + Math.abs(rd.nextInt()) % 10);
				dd = Character.toString(num1);
				n = n + dd;
			} else
			{
				num1 = (char) (97 + Math.abs(rd.nextInt()) % 26);
				dd = Character.toString(num1);
				n = n + dd;
			}
		} while (n.length() < m);
		return n.toUpperCase();
	}
	
	
	/**
	 * 得到0到999之间的随机数字
	 * @return
	 */
	public static String getThreeNum()
	{
		Random rad=new Random();
		return rad.nextInt(1000)+"";
	}
}
