/*
 * Declares an empty class with no fields, methods or supertype beyond Object.
 */
package com.fentelor.view.comm;

public class BaseFragment
{
}
