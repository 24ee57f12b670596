// Stand-in for RxLifecycle 1.x components (com.trello.rxlifecycle.components.support), whose
// served AAR is built on the old support library: the activity type the presenters hold. The
// RxLifecycle 2 activity below extends it, so the app's activities are both.
package com.trello.rxlifecycle.components.support;

import androidx.appcompat.app.AppCompatActivity;

public class RxAppCompatActivity extends AppCompatActivity {
}
