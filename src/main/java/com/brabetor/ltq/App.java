package com.brabetor.ltq;

import android.app.Application;

public class App extends Application {
}
