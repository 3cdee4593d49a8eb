/*
 * Entry point whose main method accepts arguments and runs no statements.
 */
package com.elsavo.filemanager.client;

public class App 
{
    public static void main( String[] args )
    {
    }
}
