package com.maxclub.app.activityclass;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen of the app whose code is not part of this project; it opens empty.
 */
public class NewPassActivity extends AppCompatActivity {
}
