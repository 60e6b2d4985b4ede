// Stand-in for RevenueCat Purchases: only what the app calls (not the real SDK).
package com.revenuecat.purchases

enum class LogLevel { VERBOSE, INFO }
