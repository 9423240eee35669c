#!/bin/sh
# One-time machine setup (root): the Debian tools the Maven build shells out to, only those missing.
set -e
missing=""
command -v aapt >/dev/null || missing="$missing aapt"
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing="$missing android-framework-res"
command -v unzip >/dev/null || missing="$missing unzip"
if [ -n "$missing" ]; then
  apt-get update
  apt-get install -y $missing
fi
