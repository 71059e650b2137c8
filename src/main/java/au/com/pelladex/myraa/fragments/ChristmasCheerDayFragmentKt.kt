package au.com.pelladex.myraa.fragments
