package com.fentelor.bean;

import java.io.Serializable;

/**
 * 地区
 */
public class Sarea implements Serializable {
}
