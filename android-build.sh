#!/bin/bash
# Run by Maven in generate-sources: puts the classes of the AARs that copy-dependencies left in
# target/aar on the class path, and builds R and the resource apk with aapt.
set -euo pipefail
cd "$(dirname "$0")"
target=target
own=$( (cd src/main/java && find . -name '*.java'; cd ../../../stubs/java && find . -name '*.java') | sed 's/\.java$//')
rm -rf $target/aar/unpacked
mkdir -p $target/classes $target/test-libs $target/generated-sources/r
resources=()
packages=()
for scope in main test; do
    out=$target/classes
    [ $scope = test ] && out=$target/test-libs
    for aar in $target/aar/$scope/*.aar; do
        name=$(basename "$aar" .aar)
        dir=$target/aar/unpacked/$name
        mkdir -p $dir && unzip -q -o "$aar" -d $dir
        for jar in $dir/classes.jar $dir/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d $dir/classes
        done
        if [ $scope = main ]; then
            [ -d $dir/res ] && resources+=(-S $dir/res)
            packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml))
        fi
        [ -d $dir/classes ] || continue
        # A class that src/ or stubs/ defines is not taken from the library.
        for class in $own; do rm -f "$dir/classes/$class.class" "$dir/classes/$class"\$*.class; done
        cp -r $dir/classes/. $out/
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $target/generated-sources/r \
    -F $target/resources.apk --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"
