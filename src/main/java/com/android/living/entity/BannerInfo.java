package com.android.living.entity;

/**
 * One banner of HeaderData. No member is read yet.
 */
public class BannerInfo {
}
