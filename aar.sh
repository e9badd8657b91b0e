#!/bin/sh
set -e
mkdir -p target/aar/gen; cd target/aar
for a in ../dependency/*.aar; do d=${a##*/}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d ../classes; done
aapt package -f -m --auto-add-overlay -M ../../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk $(printf ' -S %s' */res) --extra-packages $(grep -ho 'package="[^"]*' */AndroidManifest.xml | cut -c10- | paste -sd:) -J gen -F ../res.apk
javac -d ../classes $(find gen -type f)
