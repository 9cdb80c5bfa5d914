#!/usr/bin/env bash
# Called by the Maven build (generate-sources). Maven puts no AAR on a class path, so this unpacks
# the AARs copied to target/aars: their classes go into target/classes, and Debian's aapt compiles
# their resources together with the app's into target/resources.ap_ and the R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
mkdir -p target/classes target/generated-sources/r target/aar
res=() pkgs=()
for aar in target/aars/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$top/$aar")
        # aapt 1 rejects <id name="x"/>, and framework-res (API 29) has no android:lStar.
        for f in "$dir"/res/values*/*.xml; do
            [ -f "$f" ] || continue
            sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g; /android:lStar/d' "$f"
        done
    fi
    [ -f "$dir/classes.jar" ] && (cd target/classes && jar xf "$top/$dir/classes.jar")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
rm -rf target/classes/META-INF
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -F target/resources.ap_
