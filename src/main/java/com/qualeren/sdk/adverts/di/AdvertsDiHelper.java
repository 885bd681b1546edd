package com.qualeren.sdk.adverts.di;

public abstract class AdvertsDiHelper {
}
