package com.example.dudumall.bean;

/**
 * IMLIST map.division (无人读取)
 */
public class DivisionBean {
}
