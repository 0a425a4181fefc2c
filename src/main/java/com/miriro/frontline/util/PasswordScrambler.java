/*
 * Command-line tool that prints the scrambled form of its first argument, computed by
 * Utils.scramble, or a usage text when no argument is given; any further arguments are ignored.
 */
package com.miriro.frontline.util;

import com.miriro.frontline.Utils;

public class PasswordScrambler {

	public static void main(String[] args) {

		System.out.println("Password Scrambler (c) 2001-2013 Northwind : Northwind CRM v. Spring 2013");
		System.out.println();

		if( args.length == 0 ) { showSyntax(); return; }
		String password = args[0];

		System.out.println("Scrambling \"" + password + "\"");
		System.out.println("Scrambled password: " + Utils.scramble(password));
	}

	private static void showSyntax() {

		System.out.println("Syntax :");
		System.out.println("    PasswordScrambler");
		System.out.println("        \"<password to scramble>\"");

	}
}
