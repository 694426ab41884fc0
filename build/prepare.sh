#!/bin/bash
# Build step of pom.xml: AAR classes onto the class path, one aapt call for all resources (R.java and the
# resource package Robolectric reads), and the native library ecrtutils.
set -euo pipefail
target=$1 javahome=$2
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes" "$target/native" "$target/generated-sources/r"
res=() packages=popular.libs
for aar in "$target"/aars/*.aar; do
    dir="$target/aar-unpacked/$(basename "$aar" .aar)"
    out="$target/classes"
    [[ $(basename "$aar") == androidx.test* ]] && out="$target/test-classes"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qqo "$jar" -d "$out" -x 'META-INF/*' || [ $? = 11 ]; fi
        done
    fi
    [[ $(basename "$aar") == androidx.test* ]] && continue
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
    -J "$target/generated-sources/r" --extra-packages "$packages" -F "$target/resources.ap_"
gcc -shared -fPIC -O2 -I"$javahome/include" -I"$javahome/include/linux" \
    -o "$target/native/libecrtutils.so" "$base/src/main/c/ecrtutils.c"
