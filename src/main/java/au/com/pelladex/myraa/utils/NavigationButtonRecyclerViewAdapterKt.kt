package au.com.pelladex.myraa.utils
