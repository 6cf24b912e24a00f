package com.example.dudumall.bean;

/**
 * IMLIST 的 object (无人读取)
 */
public class IMObj {
}
